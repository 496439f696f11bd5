/*
 * Example of the library: builds the tables of one multiplexer output, creates each table's tree
 * with NodeCreator, removes one node as a user of the editor would, parses the tree back with
 * NodeParser and prints what the table holds before and after.
 *
 * Run after the build: java -cp target/classes example/SiTablesExample.java
 */
import com.cysavo.si.tools.NodeCreator;
import com.cysavo.si.tools.NodeParser;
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

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Builds each table in memory and prints its counts. NodeCreator turns the table into a tree, one
 * child is removed by index as an editor user would, and NodeParser reads the tree back before the
 * counts are printed again. The indices follow the child order the NodeJobsTest jobs rely on.
 */
public class SiTablesExample {

	static final NodeCreator CREATOR = NodeCreator.getInstance();
	static final NodeParser PARSER = NodeParser.getInstance();

	public static void main(String[] args) {
		MuxOutputInfo mux = new MuxOutputInfo();
		// program number, PMT status, program descriptors, ES descriptors of each stream, SDT service id
		int[][] programs = { { 101, 1, 2, 2, 1, 101 }, { 102, 1, 1, 1, 102 }, { 103, 0, 1, 1, 300 } };
		// Every value between index 3 and the last is one stream. Row 101 has six values, so it
		// gives two streams with 2 and 1 ES descriptors; rows 102 and 103 give one stream with 1.
		for (int[] values : programs) {
			PmtSection pmt = new PmtSection();
			for (int i = 0; i < values[2]; i++) {
				pmt.insertProgramInfoDescriptor(new Descriptor());
			}
			for (int s = 3; s < values.length - 1; s++) {
				PmtStream stream = new PmtStream();
				for (int i = 0; i < values[s]; i++) {
					stream.insertDescriptor(new Descriptor());
				}
				pmt.insertElementaryStream(stream);
			}
			ProgramInfo program = new ProgramInfo(values[0], values[1], pmt);
			// The last value is the service id. Program 103 gets service 300, which matches no
			// program number, and the SDT job expects such a service to be left out of the parsed
			// SDT.
			SdtService service = new SdtService(values[values.length - 1]);
			service.getDescriptors().add(new Descriptor());
			service.getDescriptors().add(new Descriptor());
			program.setSdtService(service);
			mux.getMuxOutChnProgramInfo().getOutputProgramInfos().add(program);
		}

		// Before the edit, program 101 shows 2 descriptors and ES descriptors 2 1; programs 102
		// and 103 show 1 and 1.
		System.out.println("PMT  " + pmts(mux));
		DefaultMutableTreeNode pmtRoot = CREATOR.createPMTNode(mux, 1);
		// A program node lists its program descriptors before its streams. Program 101 has two
		// descriptors at indices 0 and 1, so index 2 is its first stream.
		node(pmtRoot, 0).remove(2);
		System.out.println("     edit: remove the first stream of program 101");
		// Parsing writes back into the programs held by mux, so the next print reads the same
		// objects: program 101 is left with one stream holding 1 ES descriptor.
		PARSER.parsePmtNode(pmtRoot, mux);
		System.out.println("     " + pmts(mux));

		for (int i = 0; i < 3; i++) {
			mux.getDescriptors2CAT().add(new Descriptor());
		}
		System.out.println("CAT  descriptors: " + mux.getDescriptors2CAT().size());
		// The descriptors come from mux, not from the new CatSection, which holds nothing. The
		// root's children are the three descriptors in list order.
		DefaultMutableTreeNode catRoot = CREATOR.createCATNode(new CatSection(), mux, 2);
		catRoot.remove(0);
		System.out.println("     edit: remove the first descriptor");
		// parseCatNode rewrites mux's own descriptor list, so the count printed next is 2.
		PARSER.parseCatNode(catRoot, mux);
		System.out.println("     descriptors: " + mux.getDescriptors2CAT().size());

		// Starts empty: createSdtNode reads the services from the programs, and parseSdtNode fills
		// this object.
		SdtSection sdt = new SdtSection();
		System.out.println("SDT  services of the programs: " + services(programServices(mux)));
		DefaultMutableTreeNode sdtRoot = CREATOR.createSdtNode(sdt, mux, 3);
		// The root has one child per program, in program order, so index 1 is service 102. That
		// service drops to one descriptor.
		node(sdtRoot, 1).remove(0);
		System.out.println("     edit: remove the first descriptor of service 102");
		PARSER.parseSdtNode(sdtRoot, mux);
		// Prints 101 with 2 descriptors and 102 with 1, without service 300.
		System.out.println("     services of the SDT: " + services(sdt.getSdtServices()));

		NitSection nit = new NitSection(1);
		nit.insertNetworkDescriptor(new Descriptor());
		NitTransportStream transportStream = new NitTransportStream();
		LogicalChannelDescriptor lcd = new LogicalChannelDescriptor();
		ChannelList[] channelLists = { new ChannelList(), new ChannelList() };
		channelLists[0].getServiceMaps().put(101, 1);
		channelLists[1].getServiceMaps().put(102, 2);
		lcd.setChannelLists(channelLists);
		transportStream.insertTransportDescriptor(new Descriptor());
		transportStream.insertTransportDescriptor(lcd);
		nit.addNit(transportStream);
		System.out.println("NIT  actual " + nit(nit));
		DefaultMutableTreeNode nitRoot = CREATOR.createNITNode(nit, 4);
		// Root child 1 is the transport stream, after the network descriptor at 0. Its child 1 is
		// the logical channel descriptor, whose first channel list is removed.
		node(nitRoot, 1, 1).remove(0);
		System.out.println("     edit: remove the first channel list of the logical channel descriptor");
		// parseNITNode returns a new section and leaves nit as built. This print shows 1 channel
		// list while nit itself still holds 2.
		System.out.println("     " + nit(PARSER.parseNITNode(nitRoot)));

		NitOtherTable nitOther = new NitOtherTable();
		for (int n = 2; n <= 3; n++) {
			NitSection network = new NitSection(n);
			network.insertNetworkDescriptor(new Descriptor());
			network.addNit(new NitTransportStream());
			nitOther.getNetworks().add(network);
		}
		System.out.println("NIT  other networks: " + nitOther.getNetworks().size());
		DefaultMutableTreeNode nitOtherRoot = CREATOR.createNITNode(nitOther, 5);
		// The root's children are the networks in list order, so index 1 is network 3, and the
		// print shows one network left.
		nitOtherRoot.remove(1);
		System.out.println("     edit: remove the second network");
		nitOther = PARSER.parseNITOtherNode(nitOtherRoot);
		System.out.println("     networks: " + nitOther.getNetworks().size() + ", first " + nit(nitOther.getNetworks().get(0)));

		BatSection bat = new BatSection();
		Hashtable<String, BouquetSection> bouquets = new Hashtable<String, BouquetSection>();
		// Ids 4097 and 4098 are keyed by their decimal text, the key form the BAT job expects
		// after parsing.
		for (int bouquetId = 4097; bouquetId <= 4098; bouquetId++) {
			BouquetSection bouquet = new BouquetSection(bouquetId);
			bouquet.insertDes(new Descriptor());
			for (int b = 0; b < 2; b++) {
				BatList batList = new BatList();
				batList.insertDes(new Descriptor());
				bouquet.insertBatList(batList);
			}
			bouquets.put(bouquetId + "", bouquet);
		}
		bat.setBouquetSections(bouquets);
		System.out.println("BAT  " + bat(bat));
		DefaultMutableTreeNode batRoot = CREATOR.createBatNode(bat, 6);
		// The map's iteration order is not fixed, so the bouquet is read from the first node
		// before the edit rather than assumed.
		BouquetSection edited = (BouquetSection) node(batRoot, 0).getUserObject();
		// Child 0 of a bouquet node is its descriptor, so index 1 is its first bat list. That
		// bouquet then prints 1 bat list and the other prints 2.
		node(batRoot, 0).remove(1);
		System.out.println("     edit: remove the first bat list of bouquet " + edited.getBouquetId());
		System.out.println("     " + bat(PARSER.parseBATSection(batRoot)));
	}

	/**
	 * Walks down one child index at a time. With no indices it returns the given node; an index
	 * out of range makes getChildAt throw.
	 */
	static DefaultMutableTreeNode node(DefaultMutableTreeNode node, int... path) {
		for (int index : path) {
			node = (DefaultMutableTreeNode) node.getChildAt(index);
		}
		return node;
	}

	static String pmts(MuxOutputInfo mux) {
		StringBuilder text = new StringBuilder();
		for (ProgramInfo program : mux.getMuxOutChnProgramInfo().getOutputProgramInfos()) {
			PmtSection pmt = program.getPmtSection();
			text.append("program ").append(program.getNewProgramNumber()).append(" (PMT status ")
					.append(program.getPmtStatus()).append("): ")
					.append(pmt.getProgramDescriptors().size()).append(" descriptors, ")
					.append(pmt.getPmtStreams().size()).append(" streams [ES descriptors");
			for (PmtStream stream : pmt.getPmtStreams()) {
				text.append(' ').append(stream.getEsDescriptors().size());
			}
			text.append("]; ");
		}
		return text.toString();
	}

	static List<SdtService> programServices(MuxOutputInfo mux) {
		List<SdtService> services = new ArrayList<SdtService>();
		for (ProgramInfo program : mux.getMuxOutChnProgramInfo().getOutputProgramInfos()) {
			services.add(program.getSdtService());
		}
		return services;
	}

	static String services(List<SdtService> services) {
		StringBuilder text = new StringBuilder();
		for (SdtService service : services) {
			text.append(service.getServiceId()).append(" (").append(service.getDescriptors().size())
					.append(" descriptors) ");
		}
		return text.toString();
	}

	/**
	 * For a logical channel descriptor, the channel list count is the length of its array. It is
	 * printed after the stream's descriptor count.
	 */
	static String nit(NitSection nit) {
		StringBuilder text = new StringBuilder().append(nit.getNetworkDescriptors().size())
				.append(" network descriptors, ").append(nit.getNitTransportStreams().size())
				.append(" transport streams");
		for (NitTransportStream stream : nit.getNitTransportStreams()) {
			text.append(" [").append(stream.getTransportDescriptors().size()).append(" descriptors");
			for (Descriptor descriptor : stream.getTransportDescriptors()) {
				if (descriptor instanceof LogicalChannelDescriptor) {
					text.append(", channel lists: ")
							.append(((LogicalChannelDescriptor) descriptor).getNumberOfChannels());
				}
			}
			text.append(']');
		}
		return text.toString();
	}

	static String bat(BatSection bat) {
		StringBuilder text = new StringBuilder("bouquets:");
		for (BouquetSection bouquet : bat.getBouquetSections().values()) {
			text.append(' ').append(bouquet.getBouquetId()).append(" (")
					.append(bouquet.getDescriptors().size()).append(" descriptors, ")
					.append(bouquet.getBatLists().size()).append(" bat lists)");
		}
		return text.toString();
	}
}
