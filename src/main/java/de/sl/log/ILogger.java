/*
 * Logging contract with levelled message methods, per-class topic loggers, and access to an
 * in-memory message log.
 */
package de.sl.log;

public interface ILogger {
	
	public ILogger createTopic(Class<?> clazz);
	
	public void info(String message);
	public void warn(String message);
	public void error(String message);
	public void error(String message, Throwable exception);
	public void debug(String message);
	
	public MemLogger getMemLogger();
	
}
