package de.sl.parallel;

/**
 * configuration used by the manager to handle parallelism
 */
public interface IParallelConfig {

	/**
	 * @return number of workers which tasks should run parallel, if set to 1
	 *         the task will run sequential (thread are not used anymore)
	 */
	int getWorkerCount();

	/**
	 * @return sleep time for monitoring worker (milliseconds)
	 */
	long getSleepTime();
}
