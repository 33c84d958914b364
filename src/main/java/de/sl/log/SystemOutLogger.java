/*
 * Prints each message as a timestamped line with level name and class name to standard output,
 * stack traces to standard error, and forwards it to an optional shared MemLogger. Topic loggers
 * created from it keep the same MemLogger.
 */
package de.sl.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemOutLogger implements ILogger {

	private final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	private final String topic;
	private final MemLogger memLogger;
	
	public SystemOutLogger(Class<?> clazz, MemLogger memLogger) {
		topic = clazz.getName();
		this.memLogger = memLogger;
	}
	
	/**
	 * Without a MemLogger, messages only go to the console.
	 */
	public SystemOutLogger(Class<?> clazz) {
		this(clazz, null);
	}
	
	private String buildMessage(Level level, String message) {
		return df.format(new Date()) + " " + level.getName() + " " + topic + " : " + message;
	}
	
	private void log(Level level, String message, Throwable throwable) {
		System.out.println(buildMessage(level, message));
		if(throwable!=null) {
			throwable.printStackTrace(System.err);
		}
		if(memLogger!=null) {
			// The MemLogger gets the plain message, not the formatted line, and applies its own
			// level filter and size limit.
			memLogger.add(level, message, throwable);
		}
	}
	
	@Override
	public void info(String message) {
		log(Level.INFO, message, null);
	}

	@Override
	public void warn(String message) {
		log(Level.WARN, message, null);
	}

	@Override
	public void error(String message) {
		log(Level.ERROR, message, null);
	}
	
	@Override
	public void error(String message, Throwable exception) {
		log(Level.ERROR, message, exception);
	}

	@Override
	public void debug(String message) {
		log(Level.DEBUG, message, null);
	}
	
	@Override
	public ILogger createTopic(Class<?> clazz) {
		return new SystemOutLogger(clazz, memLogger);
	}

	@Override
	public MemLogger getMemLogger() {
		return memLogger;
	}
	
}
