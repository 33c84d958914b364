package de.sl.parallel;

/**
 * a task running inside a worker control by manager
 * 
 * @param <R>
 *            type of result elements of task, use Object if task does not
 *            generate result elements
 */
public interface ITask<R> {

	/**
	 * run and do the real work
	 * 
	 * @param resultList
	 *            result list to store resulting elements
	 */
	void work(final ResultList<R> resultList);

	/**
	 * stop asynchronous from worker after finished current unit of work, may be
	 * called later to force stop
	 */
	void stop();
}
