/*
 * Tests the manager with a generator that hands out prepared tasks in order and counts how often
 * it was asked. One worker runs the tasks in order on the calling thread. Several workers run them
 * on other threads, as many at once as there are workers. A failing task ends the run with a
 * WorkerException that carries the task and its cause, stops the other running tasks, and stops
 * further task requests.
 */
package de.sl.parallel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ManagerTest {

	/**
	 * Adds its value; a negative value fails, and a value of 0 works until it is stopped.
	 */
	static class Task implements ITask<Integer> {
		final int value;
		/**
		 * Volatile, because stop is called from another thread while work spins reading this flag.
		 */
		volatile boolean stopped;
		/**
		 * When set, each task counts down and then waits until the count reaches zero. This proves
		 * that many tasks ran at the same time; after 10 seconds it fails instead.
		 */
		CountDownLatch together;
		Thread thread;

		Task(int value) {
			this.value = value;
		}

		@Override
		public void work(ResultList<Integer> resultList) {
			// Remembers the running thread so the tests can check where the task ran.
			thread = Thread.currentThread();
			if(value<0) {
				throw new IllegalStateException("bad " + value);
			}
			// A value of 0 keeps the worker busy until stop is called.
			while(value==0 && !stopped) {
				Thread.yield();
			}
			if(together!=null) {
				together.countDown();
				try {
					if(!together.await(10, TimeUnit.SECONDS)) {
						throw new IllegalStateException("tasks did not run together");
					}
				} catch (InterruptedException ex) {
					throw new IllegalStateException(ex);
				}
			}
			resultList.add(value);
		}

		@Override
		public void stop() {
			stopped = true;
		}
	}

	static class Generator implements ITaskGenerator<Integer, Task> {
		final List<Task> tasks = new ArrayList<>();
		int requested;

		Generator(int... values) {
			for(int value : values) {
				tasks.add(new Task(value));
			}
		}

		@Override
		public Task getNextTask() {
			// Null once all tasks are handed out, which ends the run; requested counts the tasks
			// handed out.
			return requested<tasks.size() ? tasks.get(requested++) : null;
		}
	}

	@Test
	public void oneWorkerRunsTasksOneByOne() throws WorkerException {
		List<Integer> results = new ArrayList<>();
		Generator generator = new Generator(1, 2, 3);
		Manager<Integer, Task> manager = new Manager<>(new DefaultConfig(1, 10), generator, new ResultList<>(results));
		manager.run();
		assertEquals(Arrays.asList(1, 2, 3), results);
		// One worker never runs two tasks at once, and the last task ran on the calling thread.
		assertEquals(1, manager.getMaxParallel());
		assertSame(Thread.currentThread(), generator.tasks.get(2).thread);
	}

	@Test(timeout = 20000)
	public void severalWorkersRunTasksOnThreadsUpToTheCount() throws WorkerException {
		List<Integer> results = new ArrayList<>();
		Generator generator = new Generator(1, 2, 3, 4, 5, 6);
		// With 3 workers, tasks 1 to 3 can only finish once all three are running at once; tasks 4
		// to 6 find the latch at zero and go on.
		CountDownLatch together = new CountDownLatch(3);
		for(Task task : generator.tasks) {
			task.together = together;
		}
		Manager<Integer, Task> manager = new Manager<>(new DefaultConfig(3, 1), generator, new ResultList<>(results));
		manager.run();
		Collections.sort(results);
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), results);
		assertEquals(3, manager.getMaxParallel());
		assertNotSame(Thread.currentThread(), generator.tasks.get(0).thread);
	}

	@Test
	public void failingTaskStopsTheSequentialRun() {
		ResultList<Integer> results = new ResultList<>();
		Generator generator = new Generator(1, -2, 3);
		// With one worker the run stops at task -2. The generator was asked only twice, and only 1
		// was added as a result.
		WorkerException ex = assertThrows(WorkerException.class, () -> new Manager<>(new DefaultConfig(1, 0), generator, results).run());
		assertEquals("bad -2", ex.getCause().getMessage());
		assertSame(generator.tasks.get(1), ex.getTask());
		assertEquals(2, generator.requested);
		assertEquals(1, results.size());
	}

	@Test(timeout = 20000)
	public void failingTaskStopsTheOtherWorkers() {
		// Task 0 spins until stopped, so the run can only end if the failure of -2 stops it; the
		// timeout catches a hang.
		Generator generator = new Generator(0, -2, 3);
		WorkerException ex = assertThrows(WorkerException.class, () -> new Manager<>(new DefaultConfig(2, 1), generator, new ResultList<>()).run());
		assertEquals("bad -2", ex.getCause().getMessage());
		assertSame(generator.tasks.get(1), ex.getTask());
		assertTrue(generator.tasks.get(0).stopped);
	}

}
