/*
 * Converts an EDI interchange file into nested XML and writes a matching XML Schema beside it.
 * main first calls replaceSegmentTerminators, which rewrites the input so each segment is on its
 * own line and returns the element delimiter. main then reads the rewritten file line by line: ISA
 * and GS become opening tags, and each ST..SE transaction is split into HEADING, DETAIL and
 * SUMMARY elements. Within a transaction, segments are nested by the static NodeDefinition trees,
 * and HL segments are then regrouped under their parent ids by organizeHierarchies. After GE,
 * generateSchema writes edi811.xsd from the same definition trees, using descriptions from a codes
 * properties file.
 */
package com.jalvolio.file.edi;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;
import java.util.StringTokenizer;

public class EDIReader
{
	/**
	 * Top-level segment definitions for the heading section. main looks a segment up here only
	 * when no open segment accepts it as a child. List order decides schema output order, and
	 * getNodeDefinition takes the first name match.
	 */
	private static final List<NodeDefinition> s_headingNodes = new ArrayList<NodeDefinition>();
	private static final List<NodeDefinition> s_detailNodes = new ArrayList<NodeDefinition>();
	private static final List<NodeDefinition> s_summaryNodes = new ArrayList<NodeDefinition>();
	
	/**
	 * Builds the definition trees: a definition's children are the segment names that nest under
	 * it when they follow it. addChild throws on a duplicate name under one parent, so a duplicate
	 * here would make class initialisation fail. The same name may appear under different parents,
	 * as REF does under N1, LX and NM1.
	 */
	static
	{
		s_headingNodes.add(new NodeDefinition("BIG"));
		s_headingNodes.add(new NodeDefinition("NTE"));
		s_headingNodes.add(new NodeDefinition("CUR"));
		s_headingNodes.add(new NodeDefinition("REF"));
		s_headingNodes.add(new NodeDefinition("PER"));
		s_headingNodes.add(new NodeDefinition("ITD"));
		s_headingNodes.add(new NodeDefinition("DTM"));
		s_headingNodes.add(new NodeDefinition("TXI"));
		
		// N1 opens a group: following N2, N3, N4, REF, PER or DMG segments nest under it until a
		// segment arrives that none of the open groups accepts.
		NodeDefinition n1 = new NodeDefinition("N1");
			n1.addChild(new NodeDefinition("N2"));
			n1.addChild(new NodeDefinition("N3"));
			n1.addChild(new NodeDefinition("N4"));
			n1.addChild(new NodeDefinition("REF"));
			n1.addChild(new NodeDefinition("PER"));
			n1.addChild(new NodeDefinition("DMG"));
		s_headingNodes.add(n1);
		
		NodeDefinition fa1 = new NodeDefinition("FA1");
			fa1.addChild(new NodeDefinition("FA2"));
		s_headingNodes.add(fa1);
		
		// HL is the only top-level detail definition, so every other detail segment must nest
		// under an HL or one of its descendants. HL is no child of any definition, so each HL
		// always lands directly under the DETAIL node, which organizeHierarchies relies on.
		NodeDefinition hl = new NodeDefinition("HL");
			NodeDefinition lx = new NodeDefinition("LX");
				lx.addChild(new NodeDefinition("VEH"));
				lx.addChild(new NodeDefinition("SI"));
				lx.addChild(new NodeDefinition("PID"));
				lx.addChild(new NodeDefinition("MEA"));
				lx.addChild(new NodeDefinition("REF"));
				lx.addChild(new NodeDefinition("AMT"));
				lx.addChild(new NodeDefinition("DTM"));
				lx.addChild(new NodeDefinition("TXI"));
				
				NodeDefinition lxQty = new NodeDefinition("QTY");
					lxQty.addChild(new NodeDefinition("SI"));
				lx.addChild(lxQty);
			hl.addChild(lx);
			
			NodeDefinition nm1 = new NodeDefinition("NM1");
				nm1.addChild(new NodeDefinition("N2"));
				nm1.addChild(new NodeDefinition("N3"));
				nm1.addChild(new NodeDefinition("N4"));
				nm1.addChild(new NodeDefinition("REF"));
				nm1.addChild(new NodeDefinition("PER"));
				nm1.addChild(new NodeDefinition("TXI"));
				nm1.addChild(new NodeDefinition("DMG"));
			hl.addChild(nm1);
			
			NodeDefinition ita = new NodeDefinition("ITA");
				ita.addChild(new NodeDefinition("DTM"));
				ita.addChild(new NodeDefinition("TXI"));
			hl.addChild(ita);
			
			NodeDefinition it1 = new NodeDefinition("IT1");
				it1.addChild(new NodeDefinition("SI"));
				it1.addChild(new NodeDefinition("PID"));
				it1.addChild(new NodeDefinition("MEA"));
				it1.addChild(new NodeDefinition("INC"));
				it1.addChild(new NodeDefinition("TXI"));
				it1.addChild(new NodeDefinition("REF"));
				it1.addChild(new NodeDefinition("DTM"));
				it1.addChild(new NodeDefinition("MSG"));
				it1.addChild(new NodeDefinition("AMT"));
				
				NodeDefinition it1Qty = new NodeDefinition("QTY");
					it1Qty.addChild(new NodeDefinition("SI"));
				it1.addChild(it1Qty);
				
				NodeDefinition it1Ita = new NodeDefinition("ITA");
					it1Ita.addChild(new NodeDefinition("DTM"));
					it1Ita.addChild(new NodeDefinition("TXI"));
				it1.addChild(it1Ita);
				
				NodeDefinition it1Nm1 = new NodeDefinition("NM1");
					it1Nm1.addChild(new NodeDefinition("N2"));
					it1Nm1.addChild(new NodeDefinition("N3"));
					it1Nm1.addChild(new NodeDefinition("N4"));
					it1Nm1.addChild(new NodeDefinition("PER"));
					it1Nm1.addChild(new NodeDefinition("NX2"));
					it1Nm1.addChild(new NodeDefinition("DMG"));
				it1.addChild(it1Nm1);
				
			hl.addChild(it1);
			
			NodeDefinition sln = new NodeDefinition("SLN");
				sln.addChild(new NodeDefinition("SI"));
				sln.addChild(new NodeDefinition("PID"));
				sln.addChild(new NodeDefinition("MEA"));
				sln.addChild(new NodeDefinition("CUR"));
				sln.addChild(new NodeDefinition("INC"));
				sln.addChild(new NodeDefinition("ITA"));
				sln.addChild(new NodeDefinition("TXI"));
				sln.addChild(new NodeDefinition("REF"));
				sln.addChild(new NodeDefinition("PER"));
				sln.addChild(new NodeDefinition("DTM"));
				sln.addChild(new NodeDefinition("AMT"));
				sln.addChild(new NodeDefinition("MSG"));
				
				NodeDefinition slnQty = new NodeDefinition("QTY");
					slnQty.addChild(new NodeDefinition("SI"));
				sln.addChild(slnQty);
				
				NodeDefinition slnNm1 = new NodeDefinition("NM1");
					slnNm1.addChild(new NodeDefinition("N2"));
					slnNm1.addChild(new NodeDefinition("N3"));
					slnNm1.addChild(new NodeDefinition("N4"));
					slnNm1.addChild(new NodeDefinition("REF"));
					slnNm1.addChild(new NodeDefinition("PER"));
					slnNm1.addChild(new NodeDefinition("DMG"));
				sln.addChild(slnNm1);
				
			hl.addChild(sln);
			
			NodeDefinition tcd = new NodeDefinition("TCD");
				tcd.addChild(new NodeDefinition("SI"));
				tcd.addChild(new NodeDefinition("TXI"));
				tcd.addChild(new NodeDefinition("ITA"));
				
				NodeDefinition tcdQty = new NodeDefinition("QTY");
					tcdQty.addChild(new NodeDefinition("SI"));
				tcd.addChild(tcdQty);
			hl.addChild(tcd);
			
			NodeDefinition usd = new NodeDefinition("USD");
				usd.addChild(new NodeDefinition("SI"));
				usd.addChild(new NodeDefinition("ITA"));
				usd.addChild(new NodeDefinition("TRF"));
				
				NodeDefinition usdQty = new NodeDefinition("QTY");
					usdQty.addChild(new NodeDefinition("SI"));
				usd.addChild(usdQty);
				hl.addChild(usd);
			
			NodeDefinition iii = new NodeDefinition("III");
				iii.addChild(new NodeDefinition("DTP"));
				iii.addChild(new NodeDefinition("AMT"));
				iii.addChild(new NodeDefinition("PCT"));
				
				NodeDefinition lq = new NodeDefinition("LQ");
					lq.addChild(new NodeDefinition("AMT"));
					lq.addChild(new NodeDefinition("PCT"));
				iii.addChild(lq);
			hl.addChild(iii);
			
			NodeDefinition fa1Detail = new NodeDefinition("FA1");
				fa1Detail.addChild(new NodeDefinition("FA2"));
			hl.addChild(fa1Detail);
		s_detailNodes.add(hl);
		
		// Summary definitions reuse names from other sections (N1, ITA) with different children;
		// only the tree of the current section is consulted.
		s_summaryNodes.add(new NodeDefinition("TDS"));
		NodeDefinition summaryIta = new NodeDefinition("ITA");
			summaryIta.addChild(new NodeDefinition("DTM"));
			summaryIta.addChild(new NodeDefinition("REF"));
		s_summaryNodes.add(summaryIta);
		NodeDefinition bal = new NodeDefinition("BAL");
			bal.addChild(new NodeDefinition("DTM"));
		s_summaryNodes.add(bal);
		
		NodeDefinition n1Summary = new NodeDefinition("N1");
			NodeDefinition n1Bal = new NodeDefinition("BAL");
				n1Bal.addChild(new NodeDefinition("DTM"));
			n1Summary.addChild(n1Bal);
			NodeDefinition n1Ita = new NodeDefinition("ITA");
				n1Ita.addChild(new NodeDefinition("DTM"));
				n1Ita.addChild(new NodeDefinition("AMT"));
				n1Ita.addChild(new NodeDefinition("SI"));
				n1Ita.addChild(new NodeDefinition("REF"));
				n1Ita.addChild(new NodeDefinition("CUR"));
			n1Summary.addChild(n1Ita);
			NodeDefinition n1Lx = new NodeDefinition("LX");
				n1Lx.addChild(new NodeDefinition("REF"));
				NodeDefinition n1LxAmt = new NodeDefinition("AMT");
					n1LxAmt.addChild(new NodeDefinition("DTM"));
				n1Lx.addChild(n1LxAmt);
				NodeDefinition n1LxIta = new NodeDefinition("ITA");
					n1LxIta.addChild(new NodeDefinition("DTM"));
				n1Lx.addChild(n1LxIta);
			n1Summary.addChild(n1Lx);
		s_summaryNodes.add(n1Summary);
		
		s_summaryNodes.add(new NodeDefinition("CTT"));
	}

	/**
	 * Loads segment descriptions from a properties file, converts the input file to
	 * input-path-plus-.xml, then generates the schema. Any load failure or I/O error ends the
	 * process with status -1.
	 */
	public static void main(String[] args)
	{
		File codeFile = new File("C:/workspaces/main/app/src/com/jalvolio/file/edi/edi_codes.properties");
		FileInputStream fis = null;
		Properties codes = null;
		try
		{
			fis = new FileInputStream(codeFile);
			Properties props = new Properties();
			props.load(fis);
			codes = props;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fis != null)
			{
				try { fis.close(); } catch (IOException ex) { }
			}
		}
		
		// codes stays null when the properties could not be opened or read.
		if (codes == null)
		{
			System.exit(-1);
		}
		
		File in = new File("C:/Documents and Settings/Sample.User/My Documents/SampleInvoiceFiles/EDI/big.edi");
		// The input is rewritten in place before it is opened for reading. The returned character
		// code becomes a one-character String for StringTokenizer.
		String elementDelimiter = "" + ((char)replaceSegmentTerminators(in));
		File out = new File(in.getAbsolutePath() + ".xml");
		
		FileWriter fw = null;
		PrintWriter pw = null;
		FileReader fr = null;
		BufferedReader br = null;
		
		try
		{
			fw = new FileWriter(out);
			pw = new PrintWriter(fw);
			fr = new FileReader(in);
			br = new BufferedReader(fr);
			
			// The first line must be ISA. Only its opening tag is written, with the schema
			// namespace attributes added through extraStuff; the GS and ISA closing tags are
			// printed by hand when GE is reached.
			Node isa = new Node(br.readLine(), elementDelimiter);
			isa.setExtraStuff("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"edi811.xsd\"");
			pw.println(isa.toXML(true, 0));
			
			String line = br.readLine();
			if (line == null)
			{
				throw new RuntimeException("Couldn't find GS line!");
			}
			Node gs = new Node(line, elementDelimiter);
			pw.println(gs.toXML(true, 1));
			Node n;
			Node st = null;
			// Holds HEADING, DETAIL or SUMMARY (0, 1, 2) and only moves forward within a
			// transaction.
			int section = 0;
			line = br.readLine();
			if (line == null)
			{
				throw new RuntimeException("Couldn't find next line!");
			}
			n = new Node(line, elementDelimiter);
			// Each pass handles one segment at group level. GE ends the output, and ST starts a
			// transaction that the inner loop consumes through its SE. After the inner loop, the
			// read at the bottom fetches the segment after SE; any other segment at this level is
			// read and dropped.
			while (true)
			{
				if (n.getName().equals("GE"))
				{
					pw.println("  </GS>");
					pw.println("</ISA>");
					break;
				}
				if (n.getName().equals("ST"))
				{
					st = n;
					pw.println(st.toXML(true, 2));
					section = 0;
					// Chain of open segments. The top is the most recent one that may still take
					// children. It is reset for each transaction.
					Stack<Node> parentNodes = new Stack<Node>();
					Node sectionNode = new Node("HEADING", elementDelimiter);
					
					// parseNode throws on null, so a file ending before SE or GE aborts with a
					// RuntimeException.
					n = parseNode(br.readLine(), elementDelimiter);
					// Places segment n. If the top open segment accepts n's name, n becomes its
					// child. Otherwise the top is popped and the same n is retried, which
					// terminates because the stack shrinks. With an empty stack, n is looked up in
					// the current section. Example N1, N3, REF: N1 joins HEADING and is pushed; N3
					// becomes N1's child and is pushed; REF pops N3, which has no children, and
					// becomes N1's child.
					while (true)
					{
						// Only the section open at SE is written here; earlier sections were
						// written when they closed. SE itself is not output.
						if (n.getName().equals("SE"))
						{
							organizeHierarchies(sectionNode);
							pw.println(sectionNode.toXML(3));
							pw.println("    </ST>");
							break;
						}
						String nodeName = n.getName();
						if (!parentNodes.isEmpty())
						{
							Node parentNode = parentNodes.peek();
							NodeDefinition parentNodeDefinition = parentNode.getNodeDefinition();
							// Popping without reading a new line lets the same segment climb the
							// chain until some ancestor accepts it.
							if (!parentNodeDefinition.containsChild(nodeName))
							{
								parentNodes.pop();
								continue;
							}
							NodeDefinition childNodeDefinition = parentNodeDefinition.getChild(nodeName);
							n.setNodeDefinition(childNodeDefinition);
							parentNode.addChild(n);
						}
						else
						{
							List<NodeDefinition> nodeDefinitionsForSection = null;
							switch (section)
							{
								case HEADING:
									nodeDefinitionsForSection = s_headingNodes;
									break;
								case DETAIL:
									nodeDefinitionsForSection = s_detailNodes;
									break;
								case SUMMARY:
									nodeDefinitionsForSection = s_summaryNodes;
									break;
								default:
									throw new RuntimeException();
							}
							NodeDefinition nd = getNodeDefinition(nodeName, nodeDefinitionsForSection);
							if (nd == null)
							{
								// Segment doesn't belong to the current section: close it and move on to the next one
								organizeHierarchies(sectionNode);
								pw.println(sectionNode.toXML(2));
								
								// From SUMMARY the default branch throws, so a segment that fits
								// no summary definition aborts the conversion. Sections never go
								// back, so a heading segment seen after DETAIL opened cannot
								// rejoin HEADING.
								switch (section)
								{
									case HEADING:
										sectionNode = new Node("DETAIL", elementDelimiter);
										section = DETAIL;
										break;
									case DETAIL:
										sectionNode = new Node("SUMMARY", elementDelimiter);
										section = SUMMARY;
										break;
									default:
										throw new RuntimeException();
								}
								continue;
							}
							n.setNodeDefinition(nd);
							sectionNode.addChild(n);
						}
						// Every placed segment is pushed, even one whose definition has no
						// children; the next segment simply pops it.
						parentNodes.push(n);
						n = parseNode(br.readLine(), elementDelimiter);
					}
				}
				n = parseNode(br.readLine(), elementDelimiter);
			}
			// Runs only after GE is reached. The schema goes into the output file's directory,
			// whose xsi location main already wrote into the ISA tag.
			generateSchema(codes, out.getParentFile());
			return;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.exit(-1);
		}
		finally
		{
			if (br != null)
			{
				try { br.close(); } catch (IOException e) { }
			}
			if (fr != null)
			{
				try { fr.close(); } catch (IOException e) { }
			}
			if (pw != null)
			{
				pw.flush();
				pw.close();
			}
			if (fw != null)
			{
				try
				{
					fw.flush();
					fw.close();
				}
				catch (IOException ex) {}
			}
		}
	}
	
	/**
	 * Builds the schema as text in the nesting ISA > GS > ST > HEADING, DETAIL, SUMMARY. Each
	 * section's content comes from getXmlSchema at indent level 12, which is 24 spaces. Envelope
	 * attributes are fixed counts: ISA01-ISA16, GS01-GS08, ST01-ST02. The result overwrites
	 * edi811.xsd in dir, and an IOException is rethrown unchecked.
	 */
	private static void generateSchema(Properties codes, File dir)
	{
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\n\n");
		xml.append("<xs:element name=\"ISA\">\n");
		xml.append("  " + getAnnotation(codes, "ISA") + "\n");
		xml.append("  <xs:complexType>\n");
		xml.append("    <xs:all minOccurs=\"0\">\n");
		xml.append("      <xs:element name=\"GS\">\n");
		xml.append("        " + getAnnotation(codes, "GS") + "\n");
		xml.append("        <xs:complexType>\n");
		xml.append("          <xs:choice maxOccurs=\"unbounded\">\n");
		xml.append("            <xs:element name=\"ST\" maxOccurs=\"unbounded\">\n");
		xml.append("              " + getAnnotation(codes, "ST") + "\n");
		xml.append("              <xs:complexType>\n");
		xml.append("                <xs:all minOccurs=\"0\">\n");
		xml.append("                  <xs:element name=\"HEADING\">\n");
		xml.append("                    " + getAnnotation("Heading Section") + "\n");
		xml.append("                    <xs:complexType>\n");
		xml.append("                      <xs:all minOccurs=\"0\">\n");
		xml.append(getXmlSchema(codes, s_headingNodes, 12));
		xml.append("                      </xs:all>\n");
		xml.append("                    </xs:complexType>\n");
		xml.append("                  </xs:element>\n");
		xml.append("                  <xs:element name=\"DETAIL\">\n");
		xml.append("                    " + getAnnotation("Detail Section") + "\n");
		xml.append("                    <xs:complexType>\n");
		xml.append("                      <xs:all minOccurs=\"0\">\n");
		xml.append(getXmlSchema(codes, s_detailNodes, 12));
		xml.append("                      </xs:all>\n");
		xml.append("                    </xs:complexType>\n");
		xml.append("                  </xs:element>\n");
		xml.append("                  <xs:element name=\"SUMMARY\">\n");
		xml.append("                    " + getAnnotation("Summary Section") + "\n");
		xml.append("                    <xs:complexType>\n");
		xml.append("                      <xs:all minOccurs=\"0\">\n");
		xml.append(getXmlSchema(codes, s_summaryNodes, 12));
		xml.append("                      </xs:all>\n");
		xml.append("                    </xs:complexType>\n");
		xml.append("                  </xs:element>\n");
		xml.append("                </xs:all>\n");
		// For i of 1 and 2 only the zero-padded branch runs, giving ST01 and ST02. Their
		// annotation text is the attribute name plus " Description", not a codes lookup.
		for (int i = 1; i <= 2; i++)
		{
			String s = null;
			if (i < 10)
			{
				s = ("ST0" + i);
			}
			else
			{
				s = ("ST" + i);
			}
			xml.append("                <xs:attribute name=\"" + s + "\">\n");
			xml.append("                  " + getAnnotation(s + " Description") + "\n");
			xml.append("                </xs:attribute>\n");
		}
		xml.append("              </xs:complexType>\n");
		xml.append("            </xs:element>\n");
		xml.append("          </xs:choice>\n");
		for (int i = 1; i <= 8; i++)
		{
			String s = null;
			if (i < 10)
			{
				s = ("GS0" + i);
			}
			else
			{
				s = ("GS" + i);
			}
			xml.append("          <xs:attribute name=\"" + s + "\">\n");
			xml.append("            " + getAnnotation(s + " Description") + "\n");
			xml.append("          </xs:attribute>\n");
		}
		xml.append("        </xs:complexType>\n");
		xml.append("      </xs:element>\n");
		xml.append("    </xs:all>\n");
		// i below 10 gives ISA01-ISA09; 10 to 16 gives ISA10-ISA16 without padding, matching
		// Node.toXML's naming.
		for (int i = 1; i <= 16; i++)
		{
			String s = null;
			if (i < 10)
			{
				s = ("ISA0" + i);
			}
			else
			{
				s = ("ISA" + i);
			}
			xml.append("    <xs:attribute name=\"" + s + "\">\n");
			xml.append("      " + getAnnotation(s + " Description") + "\n");
			xml.append("    </xs:attribute>\n");
		}
		xml.append("  </xs:complexType>\n\n");
		xml.append("</xs:element>\n");
		xml.append("</xs:schema>");
		File xmlSchema = new File(dir, "edi811.xsd");
		try
		{
			FileWriter fw = new FileWriter(xmlSchema);
			fw.write(xml.toString());
			fw.flush();
			fw.close();
		}
		catch (IOException x)
		{
			throw new RuntimeException(x);
		}
	}
	
	/**
	 * Looks the code up in codes, falling back to a fixed text when it has no entry.
	 */
	private static String getAnnotation(Properties codes, String code)
	{
		String description = codes.getProperty(code);
		if (description == null)
		{
			description = ("No description available");
		}
		return getAnnotation(description);
	}
	
	/**
	 * Wraps the text in an xs:annotation/xs:documentation pair on a single line; the text is
	 * inserted as given.
	 */
	private static String getAnnotation(String description)
	{
		StringBuffer xml = new StringBuffer();
		xml.append("<xs:annotation><xs:documentation>");
		xml.append(description);
		xml.append("</xs:documentation></xs:annotation>");
		return xml.toString();
	}
	
	/**
	 * Emits each definition in list order, with a blank line between entries. An HL definition is
	 * replaced by a chain HL1 > HL2 > ... > HL9, because HierarchicalNode tags are HL plus the
	 * level element. Each level keeps HL's own children and adds the next level.
	 */
	private static String getXmlSchema(Properties codes, List<NodeDefinition> nodes, int indentLevel)
	{
		StringBuffer xml = new StringBuffer();
		
		int numNodes = nodes.size();
		for (int i = 0; i < numNodes; i++)
		{
			if (i > 0)
			{
				xml.append("\n");
			}
			NodeDefinition nd = nodes.get(i);
			if (nd.getName().equals("HL"))
			{
				// HL loops are nested HL1 through HL9 in the schema
				NodeDefinition hl1 = (NodeDefinition)nd.clone();
				hl1.setName("HL1");
				NodeDefinition hl2 = (NodeDefinition)nd.clone();
				hl2.setName("HL2");
				NodeDefinition hl3 = (NodeDefinition)nd.clone();
				hl3.setName("HL3");
				NodeDefinition hl4 = (NodeDefinition)nd.clone();
				hl4.setName("HL4");
				NodeDefinition hl5 = (NodeDefinition)nd.clone();
				hl5.setName("HL5");
				NodeDefinition hl6 = (NodeDefinition)nd.clone();
				hl6.setName("HL6");
				NodeDefinition hl7 = (NodeDefinition)nd.clone();
				hl7.setName("HL7");
				NodeDefinition hl8 = (NodeDefinition)nd.clone();
				hl8.setName("HL8");
				NodeDefinition hl9 = (NodeDefinition)nd.clone();
				hl9.setName("HL9");
				
				hl8.addChild(hl9);
				hl7.addChild(hl8);
				hl6.addChild(hl7);
				hl5.addChild(hl6);
				hl4.addChild(hl5);
				hl3.addChild(hl4);
				hl2.addChild(hl3);
				hl1.addChild(hl2);
				
				nd = hl1;
			}
			xml.append(getXmlSchema(codes, nd, indentLevel));
			xml.append("\n");
		}
		return xml.toString();
	}
	
	/**
	 * Writes one xs:element at indentLevel times two spaces. Its children recurse one level deeper
	 * in HashMap iteration order, so they need not follow definition order. Its attributes follow,
	 * as described below.
	 */
	private static String getXmlSchema(Properties codes, NodeDefinition nd, int indentLevel)
	{
		StringBuffer indent = new StringBuffer();
		for (int i = 0; i < indentLevel; i++)
		{
			indent.append("  ");
		}
		StringBuffer xml = new StringBuffer();
		
		xml.append(indent + "<xs:element name=\"" + nd.getName() + "\" minOccurs=\"0\">\n");
		String description = (String)codes.get(nd.getName());
		if (description == null)
		{
			description = ("No description available");
		}
		xml.append(indent + "    " + getAnnotation(description) + "\n");
		xml.append(indent + "    <xs:complexType>\n");
		if (nd.hasChildren())
		{
			xml.append(indent + "        <xs:all minOccurs=\"0\">\n");
			Iterator children = nd.getChildren().iterator();
			while (children.hasNext())
			{
				NodeDefinition childNd = (NodeDefinition)children.next();
				xml.append(getXmlSchema(codes, childNd, indentLevel + 1));
				xml.append("\n");
			}
			xml.append(indent + "        </xs:all>\n");
		}
		int index = 1;
		String attributeBase = nd.getName();
		// HL1..HL9 all take attributes HL01, HL02, ..., matching Node.toXML, which names
		// attributes from the segment name HL while the tag carries the level.
		if (attributeBase.startsWith("HL"))
		{
			attributeBase = "HL";
		}
		// Emit attributes until the next numbered code has no description
		while (true)
		{
			String attribute = null;
			if (index < 10)
			{
				attribute = (attributeBase + "0" + index);
			}
			else
			{
				attribute = (attributeBase + index);
			}
			String attributeDescription = (String)codes.get(attribute);
			if (attributeDescription == null)
			{
				break;
			}
			xml.append(indent + "        <xs:attribute name=\"" + attribute + "\">\n");
			description = ((String)codes.get(attribute));
			if (description == null)
			{
				description = ("No description available");
			}
			xml.append(indent + "            " + getAnnotation(description) + "\n");
			xml.append(indent + "        </xs:attribute>\n");
			index++;
		}
		xml.append(indent + "    </xs:complexType>\n");
		xml.append(indent + "</xs:element>");
		return xml.toString();
	}
	
	/**
	 * A null line means the file ended mid-structure. HL lines are parsed a second time as
	 * HierarchicalNode so they carry id, parent id and level.
	 */
	private static Node parseNode(String line, String elementDelimiter)
	{
		if (line == null)
		{
			throw new RuntimeException("null line given to parseNode!");
		}
		Node n = new Node(line, elementDelimiter);
		if (n.getName().equals("HL"))
		{
			return new HierarchicalNode(line, elementDelimiter);
		}
		return n;
	}
	
	/**
	 * Regroups the HL segments that are direct children of a section. The first pass maps id to
	 * node, and a later duplicate id replaces the earlier one. The second pass moves each HL whose
	 * parent id is set under that parent, appending it after the parent's existing children.
	 * Example with '*': HL*1**1 and HL*2*1*2 yield HL1 containing HL2. An unknown parent id throws
	 * a translated error.
	 */
	private static void organizeHierarchies(Node sectionNode)
	{
		int numChildren = sectionNode.getChildCount();
		Map<Integer, HierarchicalNode> hierarchicalNodesById = new HashMap<Integer, HierarchicalNode>();
		for (int i = 0; i < numChildren; i++)
		{
			Node child = sectionNode.getChild(i);
			if (child instanceof HierarchicalNode)
			{
				HierarchicalNode hn = (HierarchicalNode)child;
				hierarchicalNodesById.put(new Integer(hn.getId()), hn);
			}
		}
		
		// Move each HL node that has a parent id under its parent
		for (int i = 0; i < numChildren; i++)
		{
			Node child = sectionNode.getChild(i);
			if (child instanceof HierarchicalNode)
			{
				HierarchicalNode hn = (HierarchicalNode)child;
				Integer belongsTo = new Integer(hn.getBelongsTo());
				if (belongsTo.intValue() == -1)
				{
					continue;
				}
				HierarchicalNode parent = hierarchicalNodesById.get(belongsTo);
				if (parent == null)
				{
					throw new RuntimeException(MessageAdministration.COULDNT_FIND_HL_NODE_WITH_ID.args(belongsTo).getTranslatedText());
				}
				parent.addChild(hn);
				// Removing shifts later children down, so the count and index step back to revisit
				// the same position.
				sectionNode.removeChild(i);
				numChildren--;
				i--;
			}
		}
		return;
	}
	
	/**
	 * Linear search returning the first definition with the exact name, or null. main treats null
	 * as the end of the current section.
	 */
	private static NodeDefinition getNodeDefinition(String name, List<NodeDefinition> nodeDefinitions)
	{
		int numNodeDefinitions = nodeDefinitions.size();
		for (int i = 0; i < numNodeDefinitions; i++)
		{
			NodeDefinition nd = nodeDefinitions.get(i);
			if (nd.getName().equals(name))
			{
				return nd;
			}
		}
		return null;
	}
	
	/**
	 * Static description of a segment: its name and its allowed child definitions, keyed by name.
	 * Instances are shared by every parsed Node that points at them.
	 */
	private static class NodeDefinition
		implements Cloneable, Serializable
	{
		private String _name;
		private Map<String, NodeDefinition> _childrenByName = new HashMap<String, NodeDefinition>();
		
		NodeDefinition(String name)
		{
			_name = name;
		}
		
		private boolean hasChildren()
		{
			return !_childrenByName.isEmpty();
		}
		
		/**
		 * Rejects a second child with the same name by throwing a RuntimeException without a
		 * message; an existing child is never replaced.
		 */
		private void addChild(NodeDefinition node)
		{
			if (_childrenByName.containsKey(node.getName()))
			{
				throw new RuntimeException();
			}
			_childrenByName.put(node.getName(), node);
		}
		
		private boolean containsChild(String nodeName)
		{
			return _childrenByName.containsKey(nodeName);
		}
		
		private Collection getChildren()
		{
			return _childrenByName.values();
		}
		
		private String getName()
		{
			return _name;
		}
		
		private void setName(String name)
		{
			_name = name;
		}
		
		private NodeDefinition getChild(String nodeName)
		{
			return _childrenByName.get(nodeName);
		}
		
		/**
		 * The child map is copied, but the child definitions inside it are shared with the
		 * original. Only additions to the clone's map stay separate.
		 */
		@Override
		public Object clone()
		{
			try
			{
				NodeDefinition clone = (NodeDefinition)super.clone();
				clone._childrenByName = new HashMap<String, NodeDefinition>(_childrenByName);
				return clone;
			}
			catch (CloneNotSupportedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
	
	/**
	 * One parsed segment: the first token is its name, and the remaining element values are kept
	 * in order as attributes. Children are added while main places later segments and while
	 * organizeHierarchies moves HL nodes.
	 */
	private static class Node
		implements Serializable
	{
		private String _nodeName;
		private List<String> _attributes = new ArrayList<String>();
		private List<Node> _children = new ArrayList<Node>();
		private NodeDefinition _nodeDefinition;
		private String _extraStuff;
		
		/**
		 * The tokenizer returns delimiters too, so empty elements survive. Example with '*':
		 * "N1*ST**92" gives attributes [ST, "", 92], and "REF*IA*" gives [IA, ""]. An empty line
		 * has no first token, so nextToken throws NoSuchElementException.
		 */
		Node(String line, String elementDelimiter)
		{
			StringTokenizer tokenizer = new StringTokenizer(line, elementDelimiter, true);
			_nodeName = tokenizer.nextToken();
			
			boolean lastWasDelimiter = false;
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken();
				if (token.equals(elementDelimiter))
				{
					if (lastWasDelimiter)
					{
						_attributes.add("");
					}
					lastWasDelimiter = true;
				}
				else
				{
					// Element values are trimmed, and "&", '"' and "<" are escaped because the
					// values are written into XML attribute values.
					String attribute = StringUtil.replace(token.trim(), "&", "&amp;");
					attribute = StringUtil.replace(attribute, "\"", "&quot;");
					attribute = StringUtil.replace(attribute, "<", "&lt;");
					_attributes.add(attribute);
					lastWasDelimiter = false;
				}
			}
			if (lastWasDelimiter)
			{
				_attributes.add("");
			}
		}
		
		protected String getAttribute(int index)
		{
			return _attributes.get(index);
		}
		
		private void setNodeDefinition(NodeDefinition nodeDefinition)
		{
			_nodeDefinition = nodeDefinition;
		}
		
		private NodeDefinition getNodeDefinition()
		{
			return _nodeDefinition;
		}
		
		private String getName()
		{
			return _nodeName;
		}
		
		void addChild(Node node)
		{
			_children.add(node);
		}
		
		private int getChildCount()
		{
			return _children.size();
		}
		
		private Node getChild(int index)
		{
			return _children.get(index);
		}
		
		private void removeChild(int index)
		{
			_children.remove(index);
		}
		
		private void setExtraStuff(String extraStuff)
		{
			_extraStuff = extraStuff;
		}
		
		protected String getTagName()
		{
			return _nodeName;
		}
		
		/**
		 * Writes the complete element, including all descendants and the closing tag.
		 */
		public String toXML(int indentLevel)
		{
			return toXML(false, indentLevel);
		}
		
		/**
		 * Attribute names are the segment name plus a two-digit index from 01; indices of 10 and
		 * above are unpadded. Example: N1 with [ST, "", 92] gives <N1 N101="ST" N102=""
		 * N103="92">. The tag comes from getTagName. Children each go on their own line one level
		 * deeper, and the closing tag gets its own line only when there are children. With
		 * justprintOpeningTag, the caller must write the closing tag.
		 */
		public String toXML(boolean justprintOpeningTag, int indentLevel)
		{
			StringBuffer indent = new StringBuffer();
			for (int i = 0; i < indentLevel; i++)
			{
				indent.append("  ");
			}
			StringBuffer xml = new StringBuffer();
			xml.append(indent + "<");
			xml.append(getTagName());
			if (_extraStuff != null)
			{
				xml.append(" ");
				xml.append(_extraStuff);
			}
			int numAttributes = _attributes.size();
			for (int i = 1; i <= numAttributes; i++)
			{
				xml.append(" ");
				xml.append(_nodeName);
				if (i < 10)
				{
					xml.append("0");
				}
				xml.append(i);
				xml.append("=\"");
				xml.append(_attributes.get(i - 1));
				xml.append("\"");
			}
			xml.append(">");
			if (!justprintOpeningTag)
			{
				int numChildren = _children.size();
				for (int i = 0; i < numChildren; i++)
				{
					xml.append("\n");
					xml.append(_children.get(i).toXML(indentLevel + 1));
				}
				if (numChildren > 0)
				{
					xml.append("\n" + indent);
				}
				xml.append("</");
				xml.append(getTagName());
				xml.append(">");
			}
			return xml.toString();
		}
	}
	
	/**
	 * An HL segment: elements 1, 2 and 3 are its id, parent id and level. An empty parent id stays
	 * -1, meaning top level. A non-numeric id or level throws NumberFormatException, and fewer
	 * than three elements throws IndexOutOfBoundsException.
	 */
	private static class HierarchicalNode
		extends Node
	{
		private int _id;
		private int _belongsTo = -1;
		private int _level;
		
		HierarchicalNode(String line, String elementDelimiter)
		{
			super(line, elementDelimiter);
			_id = Integer.parseInt(getAttribute(0));
			String belongsToString = getAttribute(1);
			if (belongsToString.length() > 0)
			{
				_belongsTo = Integer.parseInt(belongsToString);
			}
			_level = Integer.parseInt(getAttribute(2));
		}
		
		private int getId()
		{
			return _id;
		}
		
		private int getBelongsTo()
		{
			return _belongsTo;
		}
		
		@Override
		protected String getTagName()
		{
			return ("HL" + _level);
		}
	}
	
	/**
	 * Section codes used by main's switches; the only transitions are HEADING to DETAIL and DETAIL
	 * to SUMMARY.
	 */
	private static final int HEADING = 0;
	private static final int DETAIL = 1;
	private static final int SUMMARY = 2;

	private static final boolean s_debug = false;
	
	/**
	 * Rewrites the file so each segment is on its own line. The segment terminator is the character
	 * following the first 105 characters of the ISA segment; the element delimiter (the character at
	 * index 3) is returned.
	 */
	private static int replaceSegmentTerminators(File file)
	{
		// The size is used only for the progress percentage.
		long size = file.length();
		// The rewritten copy goes to a sibling .temp file, and any leftover copy from an earlier
		// run is removed first.
		File temp = new File(file.getParentFile(), file.getName() + ".temp");
		if (temp.exists())
		{
			temp.delete();
		}
		
		FileReader fr = null;
		FileWriter fw = null;
		int elementDelimiter = -1;
		try
		{
			fr = new FileReader(file);
			fw = new FileWriter(temp);
			
			int c;
			
			// Counts characters read, including the read that returns -1. It drives the progress
			// output.
			long i = 0;
			
			for (int index = 0; index < 105; index++)
			{
				c = fr.read();
				if (index == 3)
				{
					elementDelimiter = c;
				}
				i++;
				if (c == -1)
				{
					throw new RMRuntimeException("Unable to locate segment terminator in " + file + "!");
				}
				fw.write(c);
			}
			
			int segTerm = fr.read();
			i++;
			if (segTerm == -1)
			{
				throw new RMRuntimeException("Unable to locate segment terminator in " + file + "!");
			}
			
			// A newline terminator means the file is already one segment per line. The copy is
			// discarded and the input is left untouched; the finally block still closes the
			// reader.
			if (segTerm == '\n')
			{
				fw.close();
				fw = null;
				temp.delete();
				return elementDelimiter;
			}
			
			// The 105 characters already copied end the ISA segment, so a newline replaces its
			// terminator.
			fw.write('\n');
			// After a terminator, CR and LF are dropped until another character arrives, so
			// "~\r\nN1" with '~' as terminator becomes "\nN1" and no blank lines appear. CR or LF
			// inside a segment is kept.
			boolean afterSegTerm = true;
			
			c = fr.read();
			i++;
			while (c != -1)
			{
				if (c == segTerm)
				{
					c = '\n';
					afterSegTerm = true;
					fw.write(c);
				}
				else if (!afterSegTerm || (c != '\r' && c != '\n'))
				{
					afterSegTerm = false;
					fw.write(c);
				}
				c = fr.read();
				i++;
				// Reports every 1048576 characters read. Example: at i = 3145728 with size 6291456
				// it prints "Read 3MB (50%)".
				if (i % 1048576L == 0)
				{
					System.out.println("Read " + (i / 1048576L) + "MB (" + ((i * 100L) / size) + "%)");
				}
			}
		}
		catch (FileNotFoundException e)
		{
			throw new RMRuntimeException(e);
		}
		catch (IOException e)
		{
			throw new RMRuntimeException(e);
		}
		finally
		{
			if (fw != null)
			{
				try { fw.flush(); } catch (IOException e) { }
				try { fw.close(); } catch (IOException e) { }
			}
			if (fr != null)
			{
				try { fr.close(); } catch (IOException e) { }
			}
		}
		
		// Replaces the input with the rewritten copy, so main reads one segment per line from the
		// original path.
		file.delete();
		temp.renameTo(file);
		return elementDelimiter;
	}
}
