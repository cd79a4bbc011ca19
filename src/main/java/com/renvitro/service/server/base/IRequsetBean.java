package com.renvitro.service.server.base;

/**
 * A request bean that a command sends as its body.
 */
public interface IRequsetBean {
}
