package com.telvovan.yiqitou.model;

/**
 * Body of receiveAdv; it carries no fields.
 */
public class StatisticsBean {
}
