package de.sl.parallel;

import java.util.HashSet;

/**
 * a manager controls workers working on tasks, the manager continues until
 * tasks generator does not provide tasks anymore. If any task throws an
 * exception the manager stops all other working tasks and forwards the
 * exceptions.
 * 
 * @param <R>
 *            type of result elements of tasks, use Object if tasks does not
 *            generate result elements
 * @param <T>
 *            type of generated tasks
 */
public class Manager<R, T extends ITask<R>> {
	private final IParallelConfig config;
	private final ITaskGenerator<R, T> taskGenerator;
	private final ResultList<R> resultList;
	// use hash set for improving performance -> O(1) instead O(n)
	private final HashSet<Worker<R, T>> runningWorkers = new HashSet<Worker<R, T>>();
	private final HashSet<Worker<R, T>> finishedWorkers = new HashSet<Worker<R, T>>();
	/**
	 * Peak size of runningWorkers during the last run; 0 if the generator gave no task.
	 */
	private int maxParallel;

	/**
	 * @param config
	 *            parallel configuration
	 * @param taskGenerator
	 *            generator producing all tasks which should be worked
	 * @param resultList
	 *            list used by all tasks to add result element
	 */
	public Manager(final IParallelConfig config,
			final ITaskGenerator<R, T> taskGenerator,
			final ResultList<R> resultList) {
		this.config = config;
		this.taskGenerator = taskGenerator;
		this.resultList = resultList;
	}

	/**
	 * worker calls this to inform manager it completed its task
	 * 
	 * @param worker
	 *            which completed its task
	 */
	void finished(final Worker<R, T> worker) {
		// Called on worker threads; the manager thread reads and clears this set under the same
		// lock, which also publishes the worker's exception.
		synchronized (finishedWorkers) {
			finishedWorkers.add(worker);
		}
	}

	/**
	 * parallel task execution
	 * 
	 * @throws WorkerException
	 *             if task generates some throwable it will be wrapped inside
	 *             WorkerException
	 */
	private void parallelMode() throws WorkerException {
		// Each pass drains finished workers, stops everything on the first failure, starts workers
		// up to the worker count, then sleeps; it ends once no worker is running.
		do {
			// check finished workers
			WorkerException workerEx = null;
			// use synchronized block because workers change the collection
			synchronized (finishedWorkers) {
				for (final Worker<R, T> worker : finishedWorkers) {
					runningWorkers.remove(worker);
					// get exception from worker
					workerEx = worker.getException();
					if (workerEx != null) {
						// Only the first failure is kept. Finished workers not yet visited stay in
						// runningWorkers, but their threads are ending, so kill below still
						// returns true for them.
						break;
					}
				}
				// finished is now empty
				finishedWorkers.clear();
			}
			// throw exception if there was one (stop all other workers)
			if (workerEx != null) {
				boolean finish;
				// Repeats until every running worker's thread has terminated; a task that never
				// returns keeps this loop going.
				do {
					finish = true;
					// iterate over all workers and try to kill them
					for (final Worker<R, T> w : runningWorkers) {
						if (!w.kill()) {
							// not killed, try again
							finish = false;
						}
					}
				} while (!finish);
				// finally throw exception
				throw workerEx;
			}
			// start new workers if possible
			// try to continue
			while (runningWorkers.size() < config.getWorkerCount()) {
				// try to get a task to run (may be null if generator does not
				// provide task anymore)
				final ITask<R> task = taskGenerator.getNextTask();
				if (task == null) {
					// no task more
					break;
				} else {
					// start new worker
					final Worker<R, T> worker = new Worker<R, T>(this, task,
							resultList);
					runningWorkers.add(worker);
					// check max parallel
					if (runningWorkers.size() > maxParallel) {
						// maxParallel records the peak running count, e.g. 4 with a worker count
						// of 4 and at least 4 tasks.
						maxParallel = runningWorkers.size();
					}
					worker.start();
				}
			}
			// sleep for some time
			if (config.getSleepTime() > 0) {
				try {
					// Polls instead of waiting on the workers; an interrupt only cuts this sleep
					// short.
					Thread.sleep(config.getSleepTime());
				} catch (final InterruptedException ex) {
					// ignore
				}
			}
		} while (!runningWorkers.isEmpty());
	}

	/**
	 * sequential task execution
	 * 
	 * @throws WorkerException
	 *             if task generates some throwable it will be wrapped inside
	 *             WorkerException
	 */
	private void singleMode() throws WorkerException {
		T task;
		do {
			task = taskGenerator.getNextTask();
			if (task != null) {
				// Set only once a task exists, so an empty generator leaves maxParallel at 0.
				maxParallel = 1;
				try {
					task.work(resultList);
				} catch (final Throwable ex) {
					// The first failure ends the run; later tasks are never requested from the
					// generator.
					throw new WorkerException(ex, task);
				}
			}
		} while (task != null);
	}

	/**
	 * Start tasks sequential or parallel and waits for completion.
	 * 
	 * @throws WorkerException
	 *             if task generates some throwable it will be wrapped inside
	 *             WorkerException
	 */
	public void run() throws WorkerException {
		maxParallel = 0;
		// Exactly 1 runs tasks on the calling thread. Any other count goes to parallelMode, where
		// 0 or less never starts a task.
		if (config.getWorkerCount() == 1) {
			singleMode();
		} else {
			parallelMode();
		}
	}

	/**
	 * @return maximum number of parallel task running (result of last run)
	 */
	public int getMaxParallel() {
		return maxParallel;
	}
}
