/*
 * Keeps the created map as a LinkedHashMap, so entries iterate in insertion order, and putting an
 * existing service id again replaces its number without moving it. clone copies the entries into a
 * new map.
 */
package com.cysavo.tsDispose.table.descriptor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One channel list of a logical channel descriptor: its services, each service id mapped to its
 * logical channel number, in list order.
 */
public class ChannelList {
	
	private Map<Integer, Integer> serviceMaps = new LinkedHashMap<Integer, Integer>();
	
	public Map<Integer, Integer> getServiceMaps() {
		return serviceMaps;
	}
	
	public void setServiceMaps(Map<Integer, Integer> serviceMaps) {
		this.serviceMaps = serviceMaps;
	}
	
	public Object clone() {
		ChannelList channelList = new ChannelList();
		channelList.serviceMaps.putAll(serviceMaps);
		return channelList;
	}
}
