package com.cysavo.content.device.content;

/**
 * The base class of the application's validators.
 */
public abstract class AgentContentBeanValidator {
}
