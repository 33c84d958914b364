package de.sl.parallel;

/**
 * generator for generating tasks which should be run parallel
 * 
 * @param <R>
 *            type of result elements of tasks, use Object if tasks does not
 *            generate result elements
 * @param <T>
 *            type of generated tasks
 */
public interface ITaskGenerator<R, T extends ITask<R>> {

	/**
	 * @return next task to run or null if generator does not provide task
	 *         anymore
	 */
	T getNextTask();
}
