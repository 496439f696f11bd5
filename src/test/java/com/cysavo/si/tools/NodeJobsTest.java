/*
 * Runs each table type through NodeCreator, an edit on the returned Swing tree, and NodeParser,
 * then asserts what the tables hold. The edits remove children by index, so every job depends on
 * the child order its indices assume: descriptors first, then the streams, lists or networks after
 * them. Descriptor and the table classes don't override equals, so assertSame and the list
 * comparisons test object identity.
 */
package com.cysavo.si.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import com.cysavo.tsDispose.table.descriptor.ChannelList;
import com.cysavo.tsDispose.table.descriptor.Descriptor;
import com.cysavo.tsDispose.table.descriptor.LogicalChannelDescriptor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

/** Each job: build the tables, create the tree, edit it, parse it back, check the tables. */
class NodeJobsTest {
	
	private final NodeCreator creator = NodeCreator.getInstance();
	private final NodeParser parser = NodeParser.getInstance();
	
	/**
	 * Each program gets one program descriptor and one stream that holds a plain descriptor, then
	 * a logical channel descriptor. A program node's child 1 is therefore the stream, and the
	 * stream's child 0 is the plain descriptor.
	 */
	private static ProgramInfo addProgram(MuxOutputInfo mux, int programNumber, int pmtStatus) {
		PmtSection pmt = new PmtSection();
		pmt.insertProgramInfoDescriptor(new Descriptor());
		PmtStream stream = new PmtStream();
		stream.insertDescriptor(new Descriptor());
		stream.insertDescriptor(new LogicalChannelDescriptor());
		pmt.insertElementaryStream(stream);
		ProgramInfo program = new ProgramInfo(programNumber, pmtStatus, pmt);
		mux.getMuxOutChnProgramInfo().getOutputProgramInfos().add(program);
		return program;
	}
	
	private static DefaultMutableTreeNode child(DefaultMutableTreeNode node, int... path) {
		for (int index : path) {
			node = (DefaultMutableTreeNode) node.getChildAt(index);
		}
		return node;
	}
	
	@Test
	void pmtEditIsParsedBackAndProgramsWithOtherStatusAreLeftOut() {
		MuxOutputInfo mux = new MuxOutputInfo();
		ProgramInfo first = addProgram(mux, 101, 1);
		ProgramInfo second = addProgram(mux, 102, 1);
		// Status 2 differs from the other two programs, and the next assert expects only two
		// program nodes under the root.
		addProgram(mux, 103, 2);
		
		DefaultMutableTreeNode root = creator.createPMTNode(mux, 1);
		assertEquals(2, root.getChildCount());
		// The second node carries the second program's PmtSection itself as its user object.
		assertSame(second.getPmtSection(), child(root, 1).getUserObject());
		// Removes the plain ES descriptor of program 101, leaving only the logical channel
		// descriptor.
		child(root, 0, 1).remove(0);
		parser.parsePmtNode(root, mux);
		
		PmtSection pmt = first.getPmtSection();
		assertEquals(1, pmt.getProgramDescriptors().size());
		List<Descriptor> esDescriptors = pmt.getPmtStreams().get(0).getEsDescriptors();
		assertEquals(1, esDescriptors.size());
		assertTrue(esDescriptors.get(0) instanceof LogicalChannelDescriptor);
		// The test expects the PMT to receive a different object from the one the remaining tree
		// node holds.
		assertNotSame(child(root, 0, 1, 0).getUserObject(), esDescriptors.get(0));
		// Program 102 was not edited and keeps its stream with both descriptors.
		assertEquals(1, second.getPmtSection().getPmtStreams().size());
		assertEquals(2, second.getPmtSection().getPmtStreams().get(0).getEsDescriptors().size());
	}
	
	@Test
	void catEditRewritesTheMuxDescriptorList() {
		MuxOutputInfo mux = new MuxOutputInfo();
		Descriptor a = new Descriptor(), b = new Descriptor(), c = new Descriptor();
		mux.getDescriptors2CAT().addAll(Arrays.asList(a, b, c));
		
		DefaultMutableTreeNode root = creator.createCATNode(new CatSection(), mux, 2);
		root.remove(1);
		parser.parseCatNode(root, mux);
		
		// Descriptors a and c must be the same objects, still in their original order, with b
		// gone.
		assertEquals(Arrays.asList(a, c), mux.getDescriptors2CAT());
	}
	
	@Test
	void sdtEditIsParsedBackAndAServiceMatchingNoProgramIsDropped() {
		MuxOutputInfo mux = new MuxOutputInfo();
		// Program 103 gets service 999, which matches no program number.
		int[][] programToService = { { 101, 101 }, { 102, 102 }, { 103, 999 } };
		for (int[] pair : programToService) {
			SdtService service = new SdtService(pair[1]);
			service.getDescriptors().addAll(Arrays.asList(new Descriptor(), new Descriptor()));
			addProgram(mux, pair[0], 1).setSdtService(service);
		}
		SdtSection sdt = new SdtSection();
		
		DefaultMutableTreeNode root = creator.createSdtNode(sdt, mux, 3);
		assertEquals(3, root.getChildCount());
		// Root child 0 is service 101, and this removes its second descriptor.
		child(root, 0).remove(1);
		assertSame(sdt, parser.parseSdtNode(root, mux));
		
		List<SdtService> services = sdt.getSdtServices();
		// Service 999 is dropped and the rest keep program order: 101 with one descriptor and 102
		// with both.
		assertEquals(2, services.size());
		assertEquals(101, services.get(0).getServiceId());
		assertEquals(102, services.get(1).getServiceId());
		assertEquals(1, services.get(0).getDescriptors().size());
		assertEquals(2, services.get(1).getDescriptors().size());
	}
	
	@Test
	void nitActualChannelListRemovalIsParsedIntoACloneAndTheTreeKeepsItsSection() {
		NitSection nit = new NitSection(1);
		nit.insertNetworkDescriptor(new Descriptor());
		NitTransportStream stream = new NitTransportStream();
		LogicalChannelDescriptor lcd = new LogicalChannelDescriptor();
		ChannelList[] lists = { new ChannelList(), new ChannelList(), new ChannelList() };
		// Only the third list carries an entry, so finding that entry at index 1 shows the middle
		// list was the one removed.
		lists[2].getServiceMaps().put(101, 7);
		lcd.setChannelLists(lists);
		stream.insertTransportDescriptor(new Descriptor());
		stream.insertTransportDescriptor(lcd);
		nit.addNit(stream);
		
		DefaultMutableTreeNode root = creator.createNITNode(nit, 4);
		// Root child 1 is the transport stream, after the network descriptor. Its child 1 is the
		// logical channel descriptor, whose child 1 is the second list.
		child(root, 1, 1).remove(1);
		NitSection parsed = parser.parseNITNode(root);
		
		assertNotSame(nit, parsed);
		assertEquals(1, parsed.getNetworkDescriptors().size());
		List<Descriptor> descriptors = parsed.getNitTransportStreams().get(0).getTransportDescriptors();
		assertEquals(2, descriptors.size());
		LogicalChannelDescriptor parsedLcd = (LogicalChannelDescriptor) descriptors.get(1);
		assertEquals(2, parsedLcd.getNumberOfChannels());
		assertEquals(7, parsedLcd.getChannelLists()[1].getServiceMaps().get(101));
		// A tree built again from the parsed section shows one node per channel list, two here.
		assertEquals(2, child(creator.createNITNode(parsed, 4), 1, 1).getChildCount());
		
		// The original objects stay as built: nit is still the root's user object, its stream is
		// the same object with two descriptors, and the descriptor still holds three lists.
		assertSame(nit, root.getUserObject());
		assertEquals(1, nit.getNetworkDescriptors().size());
		assertSame(stream, nit.getNitTransportStreams().get(0));
		assertEquals(2, stream.getTransportDescriptors().size());
		assertEquals(3, lcd.getNumberOfChannels());
	}
	
	@Test
	void nitOtherNetworkRemovalIsParsedBack() {
		NitOtherTable other = new NitOtherTable();
		for (int networkId = 1; networkId <= 2; networkId++) {
			NitSection network = new NitSection(networkId);
			network.insertNetworkDescriptor(new Descriptor());
			NitTransportStream stream = new NitTransportStream();
			stream.insertTransportDescriptor(new Descriptor());
			network.addNit(stream);
			other.getNetworks().add(network);
		}
		NitSection first = other.getNetworks().get(0);
		
		DefaultMutableTreeNode root = creator.createNITNode(other, 5);
		root.remove(1);
		// The parser hands back the table given to the creator. Its list then holds only the first
		// network object, with that network's contents unchanged.
		assertSame(other, parser.parseNITOtherNode(root));
		
		assertEquals(Arrays.asList(first), other.getNetworks());
		assertEquals(1, first.getNetworkDescriptors().size());
		assertEquals(1, first.getNitTransportStreams().size());
		assertEquals(1, first.getNitTransportStreams().get(0).getTransportDescriptors().size());
	}
	
	@Test
	void batEditIsParsedBackWithBouquetsKeyedByDecimalId() {
		BatSection bat = new BatSection();
		Hashtable<String, BouquetSection> bouquets = new Hashtable<String, BouquetSection>();
		for (int bouquetId = 0x1001; bouquetId <= 0x1002; bouquetId++) {
			BouquetSection bouquet = new BouquetSection(bouquetId);
			bouquet.insertDes(new Descriptor());
			BatList batList = new BatList();
			batList.insertDes(new Descriptor());
			batList.insertDes(new Descriptor());
			bouquet.insertBatList(batList);
			// Keys start as hex text, "1001" and "1002". After parsing, the test expects the
			// decimal keys "4097" and "4098" for the same ids.
			bouquets.put(Integer.toHexString(bouquetId), bouquet);
		}
		bat.setBouquetSections(bouquets);
		
		DefaultMutableTreeNode root = creator.createBatNode(bat, 6);
		// The map's order does not fix which bouquet comes first, so the bouquet is read from this
		// node instead of assuming an id.
		DefaultMutableTreeNode edited = child(root, 0);
		// Child 0 of a bouquet node is its descriptor, so child 1 is its bat list, and one of that
		// list's two descriptors is removed.
		child(edited, 1).remove(0);
		assertSame(bat, parser.parseBATSection(root));
		
		Hashtable<String, BouquetSection> parsed = bat.getBouquetSections();
		assertEquals(new HashSet<String>(Arrays.asList("4097", "4098")), parsed.keySet());
		BouquetSection bouquet = (BouquetSection) edited.getUserObject();
		assertSame(bouquet, parsed.get(String.valueOf(bouquet.getBouquetId())));
		assertEquals(1, bouquet.getDescriptors().size());
		assertEquals(1, bouquet.getBatLists().get(0).getDescriptors().size());
		BouquetSection unedited = (BouquetSection) child(root, 1).getUserObject();
		assertEquals(2, unedited.getBatLists().get(0).getDescriptors().size());
	}
}
