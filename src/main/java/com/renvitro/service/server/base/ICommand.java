/*
 * Contract used by CommandHandler: setCommand is called first, then canExecute decides whether
 * execute runs.
 */
package com.renvitro.service.server.base;

import com.renvitro.service.server.NetTimeoutException;

public interface ICommand
{
  public abstract boolean canExecute();

  public abstract AbstractRspBean execute() throws NetTimeoutException;

  public abstract void setCommand(int code, IRequsetBean requsetBean);
}
