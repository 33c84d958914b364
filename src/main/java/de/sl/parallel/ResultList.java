package de.sl.parallel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * synchronized result list used for generating result in parallel mode. Tasks
 * control and handling of those lists are guaranteed by synchronized lists
 * 
 * @param <R>
 *            type of stored elements
 */
public class ResultList<R> {
	private final List<R> container;

	public ResultList() {
		this(new ArrayList<R>());
	}

	public ResultList(final List<R> list) {
		// Every add, size and contains on the wrapper is locked for concurrent workers; code
		// holding the passed list directly does not take that lock.
		container = Collections.synchronizedList(list);
	}

	public int size() {
		return container.size();
	}

	public boolean contains(final R value) {
		return container.contains(value);
	}

	public void add(final R value) {
		container.add(value);
	}
}
