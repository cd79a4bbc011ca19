/*
 * Process-wide registry of command classes. Each getCommand or execute call builds a new instance
 * of every registered class, configures it with the code and request bean, and asks canExecute.
 * When several classes match, the last one wins. All instance methods lock the single handler, so
 * a long execute blocks registration and other lookups until it returns.
 */
package com.renvitro.service.server.base;

import com.renvitro.service.server.NetTimeoutException;

import java.util.ArrayList;
import java.util.List;

public class CommandHandler {

	private static CommandHandler handler;

	private static final byte[] LOCKER = new byte[0];

	private List<Class<?>> commands = new ArrayList<Class<?>>();

	private CommandHandler() {
	}

	public static synchronized CommandHandler getInstance() {
		if (handler == null) {
			synchronized (LOCKER) {
				if (handler == null)
					handler = new CommandHandler();
			}
		}
		return handler;
	}

	public synchronized void registCommand(Class<?> command) {
		// Skips null, classes that do not implement ICommand, and duplicates, so each class
		// appears at most once, in registration order.
		if ((command != null) && ICommand.class.isAssignableFrom(command)
				&& !commands.contains(command))
			commands.add(command);
	}

	public synchronized void removeCommand(Class<?> command) {
		commands.remove(command);
	}

	public synchronized void clearCommand() {
		commands.clear();
	}

	public synchronized ICommand getCommand(int code, IRequsetBean requestBean) {
		ICommand result = null;
		for (Class<?> command : commands) {
			try {
				// Each class needs an accessible no-argument constructor. If instantiation or
				// setCommand fails, the exception is swallowed and that class is skipped.
				ICommand cmd = (ICommand) command.newInstance();
				cmd.setCommand(code, requestBean);
				// A later match overwrites an earlier one, so the last matching class registered
				// is returned; the result is null when no class matches.
				if (cmd.canExecute()) {
					result = cmd;
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	public synchronized AbstractRspBean execute(int code,
			IRequsetBean requestBean) throws NetTimeoutException {
		AbstractRspBean abstractRspBean = null;
		for (Class<?> command : commands) {
			try {
				ICommand cmd = (ICommand) command.newInstance();
				cmd.setCommand(code, requestBean);

				// Every matching command runs, in registration order, but only the last successful
				// result is returned. If a command throws anything other than a timeout, the
				// earlier result stays in place.
				if (cmd.canExecute()) {
					abstractRspBean = cmd.execute();
				}
			} catch (NetTimeoutException e) {
				// A timeout ends the loop at once and reaches the caller, and any commands
				// registered after it are not tried.
				throw e;
			} catch (Exception e) {
			}
		}

		return abstractRspBean;
	}

}
