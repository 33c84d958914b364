package de.sl.parallel;

/**
 * a default configuration for running tasks in parallel
 */
public class DefaultConfig implements IParallelConfig {
	private final int workerCount;
	private final long sleepTime;

	/**
	 * @param workerCount
	 *            the number of workers executing the tasks parallel, if set to
	 *            1 only one worker runs sequential
	 * @param sleepTime
	 *            time (milliseconds) used to wait for next check for finished
	 *            threads
	 */
	public DefaultConfig(final int workerCount, final long sleepTime) {
		// No range check here: a worker count of exactly 1 makes Manager run sequentially, and a
		// sleep time of 0 or less skips the polling sleep.
		this.workerCount = workerCount;
		this.sleepTime = sleepTime;
	}

	@Override
	public int getWorkerCount() {
		return workerCount;
	}

	@Override
	public long getSleepTime() {
		return sleepTime;
	}
}
