package com.renvitro.bean;

/**
 * 列表状态对象
 */
public class ListViewBean {
}
