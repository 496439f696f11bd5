/*
 * clone gives the copy its own array, so removing or replacing an entry in one descriptor leaves
 * the other's array alone. The ChannelList objects themselves stay shared between both.
 */
package com.cysavo.tsDispose.table.descriptor;

/**
 * A logical channel descriptor that holds channel lists. The number of channels is the length of
 * the channel list array.
 */
public class LogicalChannelDescriptor extends Descriptor {
	
	private ChannelList[] channelLists = new ChannelList[0];
	
	public int getNumberOfChannels() {
		return channelLists.length;
	}
	
	public ChannelList[] getChannelLists() {
		return channelLists;
	}
	
	public void setChannelLists(ChannelList[] channelLists) {
		this.channelLists = channelLists;
	}
	
	public Object clone() {
		LogicalChannelDescriptor lcd = (LogicalChannelDescriptor) super.clone();
		lcd.channelLists = channelLists.clone();
		return lcd;
	}
}
