/*
 * Stand-in for the analytics server: the long-running calls it serves (model starts, rebuilds,
 * validations, SQL queries), listed as tasks while they run. Killing a task cancels its running
 * statement, and the task stops at its next check.
 */
package de.dorlevex.server.query;

import de.dorlevex.ws.data.TaskInfo;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

final class Tasks {

	private static final ThreadLocal<Task> CURRENT = new ThreadLocal<Task>();

	private final Map<Long, Task> _tasks = new ConcurrentSkipListMap<Long, Task>();

	private final AtomicLong _ids = new AtomicLong();

	private static final class Task {

		final TaskInfo info = new TaskInfo();

		volatile boolean killed;

		volatile Statement statement;
	}

	/**
	 * Runs the job in the calling thread, listed as a task with the passed name.
	 */
	<T> T run(String name, Callable<T> job) throws Exception {
		Task task = new Task();
		task.info.id = _ids.incrementAndGet();
		task.info.name = name;
		task.info.timestamp = System.currentTimeMillis();
		task.info.priority = Thread.currentThread().getPriority();
		_tasks.put(task.info.id, task);
		CURRENT.set(task);
		try {
			return job.call();
		} finally {
			CURRENT.remove();
			_tasks.remove(task.info.id);
		}
	}

	TaskInfo[] list() {
		return _tasks.values().stream().map(task -> task.info).toArray(TaskInfo[]::new);
	}

	void kill(long id) throws SQLException, InterruptedException {
		Task task = _tasks.get(id);
		if (task == null) {
			throw new IllegalArgumentException("No running task " + id);
		}
		task.killed = true;
		// cancel ends only a statement that has begun to run: cancel until the task has closed it
		for (Statement statement = task.statement; statement != null && !statement.isClosed(); statement = task.statement) {
			try {
				statement.cancel();
			} catch (SQLException e) {
				if (!statement.isClosed()) {
					throw e;
				}
			}
			Thread.sleep(10);
		}
	}

	/**
	 * Stops the current task if it was killed.
	 */
	static void check() {
		Task task = CURRENT.get();
		if (task != null && task.killed) {
			throw new CancellationException("Task " + task.info.name + " was killed");
		}
	}

	/**
	 * Makes the statement the one that killing the current task cancels.
	 */
	static void watch(Statement statement) {
		Task task = CURRENT.get();
		if (task != null) {
			task.statement = statement;
		}
		check();
	}
}
