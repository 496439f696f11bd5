/*
 * Turns parsed PSI/SI tables (PMT, CAT, SDT, NIT, BAT) into Swing tree nodes so each table can be
 * shown and edited as a tree. Each public method makes one root MyDefaultMutableTreeNode tagged
 * with the caller's type and adds children level by level. Sections and entries become inner
 * nodes, and descriptors become leaves under the item they belong to. PMT and SDT nodes also carry
 * the ProgramInfo they came from, while NIT and BAT nodes use the one-argument constructor.
 * NodeParser reads trees of this layout back into table objects.
 */
package com.cysavo.si.tools;

import com.cysavo.si.ui.model.MyDefaultMutableTreeNode;
import com.cysavo.tsDispose.program.MuxOutChnProgramInfo;
import com.cysavo.tsDispose.program.MuxOutputInfo;
import com.cysavo.tsDispose.program.ProgramInfo;
import com.cysavo.tsDispose.table.BatList;
import com.cysavo.tsDispose.table.BatSection;
import com.cysavo.tsDispose.table.BouquetSection;
import com.cysavo.tsDispose.table.CatSection;
import com.cysavo.tsDispose.table.NitOtherTable;
import com.cysavo.tsDispose.table.NitSection;
import com.cysavo.tsDispose.table.NitTransportStream;
import com.cysavo.tsDispose.table.PmtSection;
import com.cysavo.tsDispose.table.PmtStream;
import com.cysavo.tsDispose.table.SdtSection;
import com.cysavo.tsDispose.table.SdtService;
import com.cysavo.tsDispose.table.descriptor.Descriptor;
import com.cysavo.tsDispose.table.descriptor.LogicalChannelDescriptor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeCreator {
	
	/**
	 * Created eagerly; the class keeps no other state, so every caller shares one stateless
	 * builder.
	 */
	private static final NodeCreator nodeCreator = new NodeCreator();
	
	
	private NodeCreator() {
	}
	
	public static NodeCreator getInstance() {
		return nodeCreator;
	}
	
	/**
	 * The root is a "PMTS" label rather than a section. Each qualifying output program adds one
	 * PMT node holding its program descriptors, then one node per elementary stream with that
	 * stream's ES descriptors beneath it. For example, with two programs where one has PMT status
	 * 0, the root gets a single child.
	 */
	public DefaultMutableTreeNode createPMTNode(MuxOutputInfo muxOutputInfo, int type) {
		
		MyDefaultMutableTreeNode root = new MyDefaultMutableTreeNode("PMTS",type);
		
		MyDefaultMutableTreeNode pmtNode = null;
		PmtSection pmtSection = null;
		
		MyDefaultMutableTreeNode pmtStreamNode = null;
		
		MyDefaultMutableTreeNode desNode = null;
		
		List<ProgramInfo> outputProgramInfos = null;
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutputInfo.getMuxOutChnProgramInfo();
		
		outputProgramInfos = muxOutChnProgramInfo.getOutputProgramInfos();
		
		for (ProgramInfo outputProgramInfo : outputProgramInfos) {
			// Programs whose PMT status is anything other than 1, or that have no PMT section, are
			// left out of the tree.
			if (outputProgramInfo.getPmtStatus() == 1) {
				pmtSection = outputProgramInfo.getPmtSection();
				if (pmtSection != null) {
					// The ProgramInfo is stored with every node under this PMT, so an edited node
					// can be tied back to its program.
					pmtNode = new MyDefaultMutableTreeNode(pmtSection, outputProgramInfo);
					
					// pmt node : descriptors (1)
					List<Descriptor> programDescriptors = pmtSection.getProgramDescriptors();
					// Null lists and null entries are skipped instead of producing empty nodes.
					if (programDescriptors != null) {
						for (Descriptor programDescriptor : programDescriptors) {
							if (programDescriptor != null) {
								desNode = new MyDefaultMutableTreeNode(programDescriptor, outputProgramInfo);
								pmtNode.add(desNode);
							}
						}
					}
					
					// pmt node : stream (1)
					List<PmtStream> pmtStreams = pmtSection.getPmtStreams();
					if (pmtStreams != null) {
						for (PmtStream pmtStream : pmtStreams) {
							if (pmtStream != null) {
								pmtStreamNode = new MyDefaultMutableTreeNode(pmtStream, outputProgramInfo);
								List<Descriptor> esDescriptors = pmtStream.getEsDescriptors();
								if (esDescriptors != null) {
									for (Descriptor esDescriptor : esDescriptors) {
										if (esDescriptor != null) {
											desNode = new MyDefaultMutableTreeNode(esDescriptor, outputProgramInfo);
											pmtStreamNode.add(desNode);
										}
									}
								}
								// A stream node is attached only after its descriptors are added,
								// and after the program descriptors, so a PMT node lists its
								// descriptors before its streams.
								pmtNode.add(pmtStreamNode);
							}
						}
					}
					root.add(pmtNode);
				}
			}
		}
		return root;
	}
	
	/**
	 * The root holds the CAT section, but its children come from the mux output's CAT descriptor
	 * list, not from the section. A null list returns a root with no children.
	 */
	public DefaultMutableTreeNode createCATNode(CatSection catSection, MuxOutputInfo muxOutputInfo, int type) {

		MyDefaultMutableTreeNode root = new MyDefaultMutableTreeNode(catSection, type);
		
		// root : get descriptors2CAT(1)
		List<Descriptor> descriptors2CAT = muxOutputInfo.getDescriptors2CAT();
		MyDefaultMutableTreeNode desNode = null;
		if (descriptors2CAT != null) {
			for (Descriptor descriptor : descriptors2CAT) {
				if (descriptor != null) {
					// CAT descriptors are not tied to a program, so their nodes carry null in
					// place of a ProgramInfo.
					desNode = new MyDefaultMutableTreeNode(descriptor, null);
					root.add(desNode);
				}
			}
			return root;
		}else {
			return root;
		}		
	}
	
	/**
	 * Adds one service node per output program that has an SdtService, in program-list order, with
	 * that service's descriptors beneath it. Programs without a service are skipped.
	 */
	public DefaultMutableTreeNode createSdtNode(SdtSection sdtSection, MuxOutputInfo muxOutputInfo,int type) {
		
		MyDefaultMutableTreeNode root = new MyDefaultMutableTreeNode(sdtSection, type);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutputInfo.getMuxOutChnProgramInfo();
		List<ProgramInfo> outputProgramInfos = muxOutChnProgramInfo.getOutputProgramInfos();
		
		MyDefaultMutableTreeNode serviceNode = null;
		
		for (ProgramInfo outProgramInfo : outputProgramInfos) {
			
			// root : sdtService (1)
			SdtService sdtService = outProgramInfo.getSdtService();
			if (sdtService != null) {
				serviceNode = new MyDefaultMutableTreeNode(sdtService, outProgramInfo);
				root.add(serviceNode);
				
				// serviceNode : get descriptors (2)
				List<Descriptor> descriptors = sdtService.getDescriptors();
				if (descriptors != null) {
					for (Descriptor descriptor : descriptors) {
						if (descriptor != null) {
							DefaultMutableTreeNode desNode = new MyDefaultMutableTreeNode(descriptor, outProgramInfo);
							serviceNode.add(desNode);
						}
					}
				}
			}
		}
		return root;
	}
	
	/**
	 * Accepts either a single NitSection or a NitOtherTable. For a NitOtherTable, each network
	 * gets its own node under the root and its contents sit one level deeper than in the
	 * single-section case. Any other object gives a root with no children.
	 */
	public DefaultMutableTreeNode createNITNode(Object object, int type) {
		
		MyDefaultMutableTreeNode root = new MyDefaultMutableTreeNode(object, type);
		
		if (object instanceof NitSection) {
			NitSection nitSection = (NitSection)object;
			creatNITNode(root, nitSection);
			
		}else if (object instanceof NitOtherTable) {
			NitOtherTable nitOtherTable = (NitOtherTable)object;
			MyDefaultMutableTreeNode  networkNode = null;
			List<NitSection> networks = nitOtherTable.getNetworks();
			
			if (networks != null) {
				for (NitSection network : networks) {
					networkNode = new MyDefaultMutableTreeNode(network);
					root.add(networkNode);
					creatNITNode(networkNode, network);
				}
			}else {
				return root;
			}	
		}
		
		return root;
	}
	
	/**
	 * Adds the network descriptors first, then one node per transport stream with its transport
	 * descriptors beneath it. The lists are iterated directly, so the section and each stream must
	 * return non-null lists.
	 */
	private void creatNITNode(MyDefaultMutableTreeNode root, NitSection nitSection) {
		
		// network_descriptors (1)
		List<Descriptor> networkDescriptors = nitSection.getNetworkDescriptors();
		for (Descriptor networkDescriptor : networkDescriptors) {
			root.add(new MyDefaultMutableTreeNode(networkDescriptor));
		}
		
		// transport streams (1 many)
		List<NitTransportStream> nitTransportStreams = nitSection.getNitTransportStreams();
		for (NitTransportStream nitTransportStream : nitTransportStreams) {
			MyDefaultMutableTreeNode nitTransportStreamNode = new MyDefaultMutableTreeNode(nitTransportStream);
			root.add(nitTransportStreamNode);
			List<Descriptor> transportDescriptors = nitTransportStream
			.getTransportDescriptors();
			
			// transport_stream_loop
			for (Descriptor transportDescriptor : transportDescriptors) {
				MyDefaultMutableTreeNode desNode = new MyDefaultMutableTreeNode(transportDescriptor);
				nitTransportStreamNode.add(desNode);
				
				// Channel lists of a logical channel descriptor go one level further down, taking
				// the first getNumberOfChannels() entries of getChannelLists(). For example, a
				// count of 3 gives three child nodes, so the array must hold at least that many.
				if (transportDescriptor instanceof LogicalChannelDescriptor){
					LogicalChannelDescriptor lcd = (LogicalChannelDescriptor)transportDescriptor;
					
					for(int n=0;n<lcd.getNumberOfChannels();n++){
						desNode.add(new MyDefaultMutableTreeNode(lcd.getChannelLists()[n]));
					}
					
				}
			}
		}
	}
	
	/**
	 * Bouquets are visited in the order their container's elements() enumeration gives. Under each
	 * bouquet node come its descriptors first, then one node per BAT list with that list's
	 * descriptors beneath it. A null bouquet container returns a root with no children.
	 */
	public DefaultMutableTreeNode createBatNode(BatSection batSection, int type) {
		
		MyDefaultMutableTreeNode root = new MyDefaultMutableTreeNode(batSection,type);
		
		if (batSection.getBouquetSections() != null) {
			
			Enumeration<BouquetSection> e = batSection.getBouquetSections().elements();
			
			MyDefaultMutableTreeNode bouquetNode = null;
			while (e.hasMoreElements()) {
				BouquetSection bouquetSection = e.nextElement();
				
				bouquetNode = new MyDefaultMutableTreeNode(bouquetSection);
				root.add(bouquetNode);
				
				ArrayList<Descriptor> bouquetDescriptors = bouquetSection.getDescriptors();
				if (bouquetDescriptors != null) {
					for (Descriptor des : bouquetDescriptors) {
						MyDefaultMutableTreeNode desNode = new MyDefaultMutableTreeNode(des);
						bouquetNode.add(desNode);
					}
				}
				
				// batList nodes with their descriptors
				ArrayList<BatList> batLists = bouquetSection.getBatLists();
				if (batLists != null) {
					for (BatList batList : batLists) {
						MyDefaultMutableTreeNode batListNode = new MyDefaultMutableTreeNode(batList);
						bouquetNode.add(batListNode);
						
						ArrayList<Descriptor> descriptors = batList.getDescriptors();
						if (descriptors != null) {
							for (Descriptor des : descriptors) {
								MyDefaultMutableTreeNode desNode = new MyDefaultMutableTreeNode(des);
								batListNode.add(desNode);
							}
						}
					}
				}
			}
			
			return root;
		}else {
			return root;
		}
	}
}
