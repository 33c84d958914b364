/*
 * Logs into a bounded in-memory list so messages can be inspected afterwards through the contain
 * and count queries. add drops messages below minLevel, numbers accepted ones with increasing ids,
 * and once maxSize is exceeded either throws or discards the oldest message. createTopic and
 * getMemLogger return this same instance, so all topics share one list.
 */
package de.sl.log;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MemLogger implements ILogger {

	public static final String OVERFLOW = "max size reached";
	
	/**
	 * Immutable record of one accepted message; its timestamp is taken when add creates it.
	 */
	public static class Message {
		private final int id;
		private final Level level;
		private final LocalDateTime dateTime;
		private final String text;
		private final Throwable exception;
		private Message(int id, Level level, String text, Throwable exception) {
			this.id = id;
			this.level = level;
			this.dateTime = LocalDateTime.now();
			this.text = text;
			this.exception = exception;
		}
		public Level getLevel() {
			return level;
		}
		public String getText() {
			return text;
		}
		public LocalDateTime getDateTime() {
			return dateTime;
		}
		public int getId() {
			return id;
		}
		public Throwable getException() {
			return exception;
		}
	}

	private final int maxSize;
	private final Level minLevel;
	private final boolean stopOnOverflow;
	
	private final LinkedList<Message> messages;
	/**
	 * Counts accepted messages; ids start at 0 and are not reused after the oldest messages are
	 * discarded.
	 */
	private int nextId = 0;
	
	public MemLogger(int maxSize) {
		this(maxSize, Level.DEBUG);
	}
	
	public MemLogger(int maxSize, Level minLevel) {
		this(maxSize, minLevel, false);
	}
	
	public MemLogger(int maxSize, Level minLevel, boolean stopOnOverflow) {
		this.maxSize = maxSize;
		this.minLevel = minLevel;
		this.stopOnOverflow = stopOnOverflow;
		messages = new LinkedList<>();
	}
	
	public void add(Level level, String text, Throwable exception) {
		// A message passes when its level's id is at least minLevel's id.
		if(level.getId()>=minLevel.getId()) {
			messages.add(new Message(nextId++, level, text, exception));
			// The message is added before the size check; with maxSize 2, a third message either
			// throws (stopOnOverflow) or pushes out the first one.
			if(messages.size()>maxSize) {
				if(stopOnOverflow) {
					throw new IllegalStateException(OVERFLOW);
				}
				messages.removeFirst();
			}
		}
	}
	
	public List<Message> getMessages() {
		// Returns a copy, so callers can iterate it while more messages are logged.
		return new ArrayList<>(messages);
	}
	
	public boolean containMessage(Level level, String message) {
		for(Message m : messages) {
			if(m.level==level && m.text.equals(message)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Substring match, unlike containMessage's exact match.
	 */
	public boolean containMessagePart(Level level, String message) {
		for(Message m : messages) {
			if(m.level==level && m.text.contains(message)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean containMessagePart(String message) {
		for(Message m : messages) {
			if(m.text.contains(message)) {
				return true;
			}
		}
		return false;
	}
	
	public int countByLevel(Level level) {
		int count = 0;
		for(Message m : messages) {
			if(m.level==level) {
				count++;
			}
		}
		return count;
	}
	
	public Message getLastMessage() {
		// Throws NoSuchElementException when no message has been kept.
		return messages.getLast();
	}
	
	@Override
	public ILogger createTopic(Class<?> clazz) {
		return this;
	}

	@Override
	public void info(String message) {
		add(Level.INFO, message, null);
	}

	@Override
	public void warn(String message) {
		add(Level.WARN, message, null);
	}

	@Override
	public void error(String message) {
		add(Level.ERROR, message, null);
	}
	
	@Override
	public void error(String message, Throwable exception) {
		// Appends the exception's message to the text, so the stored text ends with ": null" when
		// the exception has no message.
		add(Level.ERROR, message+": "+exception.getMessage(), exception);
	}

	@Override
	public void debug(String message) {
		add(Level.DEBUG, message, null);
	}

	@Override
	public MemLogger getMemLogger() {
		return this;
	}

}
