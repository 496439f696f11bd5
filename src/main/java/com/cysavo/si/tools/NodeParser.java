/*
 * Reads trees in the NodeCreator layout back into table objects after the user has edited them.
 * Results go into the section objects stored as node user objects, and for SDT and CAT into the
 * MuxOutputInfo. Nodes are recognised by instanceof checks on their user objects rather than by
 * position, so nodes of other kinds are ignored. PMT and NIT parsing insert clones, while SDT, CAT
 * and BAT reuse the tree's own objects. Most methods clear and refill the stored section in place,
 * but parseNITNode rebuilds a clone and leaves the tree's section unchanged.
 */
package com.cysavo.si.tools;

import com.cysavo.si.ui.model.MyDefaultMutableTreeNode;
import com.cysavo.tsDispose.program.MuxOutputInfo;
import com.cysavo.tsDispose.program.ProgramInfo;
import com.cysavo.tsDispose.table.BatList;
import com.cysavo.tsDispose.table.BatSection;
import com.cysavo.tsDispose.table.BouquetSection;
import com.cysavo.tsDispose.table.NitOtherTable;
import com.cysavo.tsDispose.table.NitSection;
import com.cysavo.tsDispose.table.NitTransportStream;
import com.cysavo.tsDispose.table.PmtSection;
import com.cysavo.tsDispose.table.PmtStream;
import com.cysavo.tsDispose.table.SdtSection;
import com.cysavo.tsDispose.table.SdtService;
import com.cysavo.tsDispose.table.descriptor.ChannelList;
import com.cysavo.tsDispose.table.descriptor.Descriptor;
import com.cysavo.tsDispose.table.descriptor.LogicalChannelDescriptor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeParser {
	
	/**
	 * Created eagerly and holds no state, so calls may come in any order.
	 */
	private static final NodeParser nodeParser = new NodeParser();
	
	private NodeParser() {
	}
	
	public static NodeParser getInstance() {
		return nodeParser;
	}
	
	/**
	 * Returns null unless the root holds an SdtSection. Otherwise it rebuilds the section's
	 * service list from the child service nodes, keeping only services whose service id equals
	 * some output program's new program number. Each kept service gets its descriptor list rebuilt
	 * from its child nodes and is attached to that program. For example, services 5 and 9 with
	 * programs numbered 5 and 7 keep only service 5, which is attached to program 5.
	 */
	public SdtSection parseSdtNode(DefaultMutableTreeNode sdtNode,
			MuxOutputInfo muxOutInfo) {
		
		SdtSection sdtSection = null;
		
		if (sdtNode.getUserObject() instanceof SdtSection) {
			sdtSection = (SdtSection) sdtNode.getUserObject();
			
			Enumeration<?> e = sdtNode.children();
			Object o = null;
			DefaultMutableTreeNode serviceNode = null;
			ProgramInfo program = null;
			SdtService sdtService = null;
			List<SdtService> sdtServices = new ArrayList<SdtService>();
			List<Descriptor> descriptors;
			while (e.hasMoreElements()) {
				serviceNode = (DefaultMutableTreeNode) e.nextElement();
				o = serviceNode.getUserObject();
				if (o instanceof SdtService) {
					for (Iterator<ProgramInfo> iterator = muxOutInfo.getMuxOutChnProgramInfo().getOutputProgramInfos().iterator(); iterator
					.hasNext();) {
						program = iterator.next();
						sdtService = (SdtService) o;
						if (sdtService.getServiceId() == program.getNewProgramNumber()) {
							
							// sdtService
							sdtServices.add(sdtService);
							
							// descriptors
							Enumeration<?>  ee = serviceNode.children();
							DefaultMutableTreeNode desNode = null;
							Descriptor des = null;
							descriptors = new ArrayList<Descriptor>();
							while (ee.hasMoreElements()) {
								desNode = (DefaultMutableTreeNode)ee.nextElement();
								if (desNode.getUserObject() instanceof Descriptor) {
									des = (Descriptor)desNode.getUserObject();
									descriptors.add(des);
								}
							}
							// descriptors was created as an ArrayList just above, so it is always
							// trimmed to its exact size.
							if (descriptors instanceof ArrayList<?>) {
								((ArrayList<?>) descriptors).trimToSize();
							}
							sdtService.setDescriptors(descriptors);
							program.setSdtService(sdtService);
							// only the first matching program takes the service
							break;
						}
					}
				}
			}
			if (sdtServices instanceof ArrayList<?>) {
				((ArrayList<?>) sdtServices).trimToSize();
			}
			// The section's list is replaced, so services that matched no output program drop out
			// of the section.
			sdtSection.setSdtServices(sdtServices);
			return sdtSection;
		} else {
			return null;
		}
	}
	
	/**
	 * For each child holding a PmtSection, the section is cleared and refilled from the tree.
	 * Program descriptors are cloned and re-inserted, and each stream is cloned, emptied and given
	 * clones of its child descriptors. Nodes are cast to MyDefaultMutableTreeNode, so the tree
	 * must be built from that class, as NodeCreator does.
	 */
	public void parsePmtNode(DefaultMutableTreeNode pmtTablesNode, MuxOutputInfo muxOutInfo) {
		int pmtTablesNodeChildCount = pmtTablesNode.getChildCount();
		for (int i = 0; i < pmtTablesNodeChildCount; i++) {
			MyDefaultMutableTreeNode pmtTableNode = (MyDefaultMutableTreeNode) pmtTablesNode.getChildAt(i);
			
			Object pmtTableNodeObj = pmtTableNode.getUserObject();
			if (pmtTableNodeObj instanceof PmtSection) {
				PmtSection pmtTable = ((PmtSection) pmtTableNodeObj);
				// Clearing first makes the tree the only source, so entries are not doubled by
				// parsing twice.
				pmtTable.clear();
				
				int pmtTableNodeChildCount = pmtTableNode.getChildCount();
				for (int j = 0; j < pmtTableNodeChildCount; j++) {
					MyDefaultMutableTreeNode node1 = (MyDefaultMutableTreeNode) pmtTableNode.getChildAt(j);
					Object o1 = node1.getUserObject();
					Descriptor des;
					if (o1 instanceof Descriptor) {
						des = (Descriptor) o1;
						// The section stores a copy, so later changes to the node's object do not
						// reach the section until it is parsed again.
						des = (Descriptor)des.clone();
						// descriptor of program maybe some changed
						pmtTable.insertProgramInfoDescriptor(des);
						des = null;
					}else if (o1 instanceof PmtStream) {
						PmtStream pmtStream = (PmtStream) o1;
						pmtStream = (PmtStream)pmtStream.clone();
						// The clone keeps the stream's own fields, and clearing drops the
						// descriptors copied with it so the child nodes can add them back.
						pmtStream.clear();
						
						int pmtStreamChildCount = node1.getChildCount();
						for (int m = 0; m < pmtStreamChildCount; m++) {
							MyDefaultMutableTreeNode node2 = (MyDefaultMutableTreeNode) node1.getChildAt(m);

							Object o2 = node2.getUserObject();
							if (o2 instanceof Descriptor) {
								des = (Descriptor) o2;
								des = (Descriptor)des.clone();
								// descriptor of stream maybe some changed
								pmtStream.insertDescriptor(des);
							}
						}
						pmtTable.insertElementaryStream(pmtStream);
					}	
				}
			}
		}
	}
	
	/**
	 * Empties the mux output's CAT descriptor list and refills it in child order with the
	 * descriptor objects from the tree, without cloning. The list returned by getDescriptors2CAT
	 * must be non-null.
	 */
	public void parseCatNode(DefaultMutableTreeNode catTablesNode, MuxOutputInfo muxOutputInfo) {
		int catTablesNodeChildCount = catTablesNode.getChildCount();
		List<Descriptor> descriptorCATs = muxOutputInfo.getDescriptors2CAT();
		descriptorCATs.clear();
		for (int i = 0; i < catTablesNodeChildCount; i++) {
			MyDefaultMutableTreeNode desNode = (MyDefaultMutableTreeNode) catTablesNode.getChildAt(i);
			Object userObject = desNode.getUserObject();
			Descriptor descriptor;
			if (userObject instanceof Descriptor) {
				descriptor = (Descriptor) userObject;
				descriptorCATs.add(descriptor);
			}
		}
	}
	
	/**
	 * Clears the NitOtherTable held by the root in place. Each child network node's NitSection is
	 * then cleared and refilled from its children through parse, and the rebuilt networks replace
	 * the table's network list in child order.
	 */
	public NitOtherTable parseNITOtherNode(DefaultMutableTreeNode nitOtherNode) {
		
		NitOtherTable nitOtherTable = null;
		NitSection network = new NitSection(1);
		List<NitSection> networks = new ArrayList<NitSection>();
		
		Object userObject = nitOtherNode.getUserObject();
		if (userObject instanceof NitOtherTable) {
			
			nitOtherTable = ((NitOtherTable) userObject);
			nitOtherTable.clean();
		}
		Enumeration<?>  e1 = nitOtherNode.children();
		Enumeration<?> e2 = null;
		DefaultMutableTreeNode dep1Node = null;
		DefaultMutableTreeNode dep2Node = null;
		Object dep1UserObject;
		
		while (e1.hasMoreElements()) {
			
			dep1Node = (DefaultMutableTreeNode)e1.nextElement();
			// network node
			dep1UserObject = dep1Node.getUserObject();
			if (dep1UserObject instanceof NitSection) {
				network = (NitSection)dep1UserObject;
				// Clearing the stored network before parsing keeps the rebuilt content from being
				// appended to the old content.
				network.clearNits();
			}
			e2 = dep1Node.children();
			while (e2.hasMoreElements()) {
				dep2Node = (DefaultMutableTreeNode)e2.nextElement();
				parse(network,dep2Node);	
			}
			networks.add(network);
		}
		nitOtherTable.setNetworks(networks);
		return nitOtherTable;
	}
	
	/**
	 * Works on a clone, so the NitSection stored in the tree is not changed. Returns null when the
	 * root does not hold a NitSection.
	 */
	public NitSection parseNITNode(DefaultMutableTreeNode nitNode) {
		
		NitSection nitSection = null;
		
		Object userObject = nitNode.getUserObject();
		if (userObject instanceof NitSection) {
			nitSection =  (NitSection)((NitSection)userObject).clone();
			nitSection.clearNits();
			Enumeration<?>  e1 = nitNode.children();
			DefaultMutableTreeNode dep1Node = null;
			
			while (e1.hasMoreElements()) {
				
				dep1Node = (DefaultMutableTreeNode)e1.nextElement();
				// network node
				parse(nitSection, dep1Node);
			}
			return nitSection;
		}else {
			return null;
		}
	}
	
	/**
	 * Handles one child of a network node. A descriptor is cloned into the network descriptors,
	 * and a transport stream is cloned, emptied and refilled from its own children. If cloning a
	 * descriptor throws, the stack trace is printed and that descriptor is skipped.
	 */
	private void parse(NitSection nitSection, DefaultMutableTreeNode depNode){
		
		Enumeration<?> e2;
		if (depNode.getUserObject() instanceof Descriptor) {
			Descriptor networkDes = (Descriptor)depNode.getUserObject();
			try {
				nitSection.insertNetworkDescriptor((Descriptor)networkDes.clone());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (depNode.getUserObject() instanceof NitTransportStream) {
			NitTransportStream nitTransportStream = 
				(NitTransportStream)((NitTransportStream)depNode.getUserObject()).clone();
			nitTransportStream.clearTransportDescriptors();
			e2 = depNode.children();
			DefaultMutableTreeNode dep2Node = null;
			while (e2.hasMoreElements()) {
				dep2Node = (DefaultMutableTreeNode)e2.nextElement();
				// Checked before the plain Descriptor branch so a logical channel descriptor gets
				// its channel lists rebuilt from its child nodes instead of being cloned as-is.
				if (dep2Node.getUserObject() instanceof LogicalChannelDescriptor) {
					LogicalChannelDescriptor  lcd = 
						(LogicalChannelDescriptor)((LogicalChannelDescriptor)
								dep2Node.getUserObject()).clone();
					
					// The array is sized by the child count, so the number of channel lists
					// follows the tree. For example, three children give three lists, and every
					// child must hold a ChannelList for the cast to succeed.
					ChannelList[] channelLists = new ChannelList[dep2Node.getChildCount()];
					
					int listIndex = 0;
					Enumeration<?> e3 = dep2Node.children();
					DefaultMutableTreeNode dep3Node = null;
					while (e3.hasMoreElements()) {
						dep3Node = (DefaultMutableTreeNode)e3.nextElement();
						 ChannelList cl = 
							 (ChannelList)((ChannelList)dep3Node.getUserObject()).clone();
						cl.setServiceMaps(cl.getServiceMaps());
						channelLists[listIndex++] = cl;
					}
					lcd.setChannelLists(channelLists);
					nitTransportStream.insertTransportDescriptor(lcd);
				}else if (dep2Node.getUserObject() instanceof Descriptor) {
					Descriptor des;
					try {
						des = (Descriptor)((Descriptor)dep2Node.getUserObject()).clone();
						nitTransportStream.insertTransportDescriptor(des);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// The stream is added only after all its descriptors have been inserted.
			nitSection.addNit(nitTransportStream);
		}
	}
	
	/**
	 * Returns null unless the root holds a BatSection. Each bouquet and BAT list is cleared in
	 * place and refilled from its child nodes without cloning. The section's bouquet container is
	 * then replaced by a new Hashtable, which stays empty when the root has no children.
	 */
	public BatSection parseBATSection(DefaultMutableTreeNode node) {
		if (node.getUserObject() instanceof BatSection) {
			final BatSection bat = (BatSection) (node.getUserObject());
			final Hashtable<String, BouquetSection> table = new Hashtable<String, BouquetSection>();
			if (node.getChildCount() > 0) {
				DefaultMutableTreeNode parent = null;
				DefaultMutableTreeNode child = null;
				DefaultMutableTreeNode grandson = null;
				final Enumeration<DefaultMutableTreeNode> e = (Enumeration<DefaultMutableTreeNode>) node
				.children();
				BouquetSection section = null;
				Enumeration<DefaultMutableTreeNode> enu = null;
				Enumeration<DefaultMutableTreeNode> enumr = null;
				Descriptor des = null;
				BatList batlist = null;
				while (e.hasMoreElements()) {
					parent = e.nextElement();
					if (parent.getUserObject() instanceof BouquetSection) {
						section = (BouquetSection) (parent.getUserObject());
						section.clear();
						if (parent.getChildCount() > 0) {
							// bouquet descriptor
							enu = (Enumeration<DefaultMutableTreeNode>) parent
							.children();
							while (enu.hasMoreElements()) {
								child = enu.nextElement();
								if (child.getUserObject() instanceof Descriptor) {
									des = (Descriptor) child.getUserObject();
									section.insertDes(des);
								} else if (child.getUserObject() instanceof BatList) {
									// batlist descriptors
									batlist = (BatList) child.getUserObject();
									batlist.clear();
									if (child.getChildCount() > 0) {
										enumr = (Enumeration<DefaultMutableTreeNode>) child
										.children();
										while (enumr.hasMoreElements()) {
											grandson = enumr.nextElement();
											if (grandson.getUserObject() instanceof Descriptor) {
												des = (Descriptor) grandson
												.getUserObject();
												batlist.insertDes(des);
											}
										}
									}
									// The BAT list is inserted into the bouquet after its
									// descriptors have been refilled.
									section.insertBatList(batlist);
								}
							}
						}
						// The key is the bouquet id as a string, for example id 12 gives "12". A
						// later bouquet with the same id replaces the earlier one in the table.
						table.put(section.getBouquetId() + "", section);
					}
				}
			}
			bat.setBouquetSections(table);
			return bat;
		} else {
			return null;
		}
	}
}
