package com.jalvolio.xml;

import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.Expression;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

/**
 * Holds the root and main Element of an {@link Element} hierarchy.
 * XMLDocument objects represent a total transition from a DOM
 * representation, to a lighter and simpler object representation.
 * @see Element
 */
public class XMLDocument{
	
	private Element _root = null;
	private boolean _isValidating = false;
	private ErrorHandler _errorHandler = null;
	private EntityResolver _entityResolver = null;
	
	
	/**
	 * Create an instance for document building. The root becomes 'root'.
	 */
	public XMLDocument(){
		// Building starts from an empty element named "root" with no parent.
		this(new Element(null, "root"));
	}
	
	/**
	 * Create an instance with specified root {@link Element} object.
	 * @param root Set this document's root to this {@link Element}.
	 */
	public XMLDocument(Element root){
		_root = root;
	}
	
	/**
	 * Create the document object from an XML string.
	 * @param xml An XML String.
	 * @throws InvalidXMLException If the input is not valid XML
	 * or if it cannot be parsed.
	 */
	public XMLDocument(String xml) throws InvalidXMLException{
		this(xml, false, null, null);
	}

	/**
	 * Create the object from a String.
	 * @param xml A String containing XML.
	 * @param isValidating If true, the parser validates the document.
	 * @param errorHandler An object to handle errors
	 * @param entityResolver An object to resolve external entities
	 * @throws InvalidXMLException If the input is not valid XML
	 * or if it cannot be parsed.
	 */
	public XMLDocument(String xml, boolean isValidating, ErrorHandler errorHandler, EntityResolver entityResolver) throws InvalidXMLException{
		_isValidating = isValidating;
		_errorHandler = errorHandler;
		_entityResolver = entityResolver;
		// UTF-8 bytes match the encoding declared by toXML.
		init(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
	
	/**
	 * Create the document object from a file.
	 * @param f A file to be parsed.
	 * @throws InvalidXMLException If the input is not valid XML
	 * or if it cannot be parsed.
	 */
	public XMLDocument(File f) throws InvalidXMLException{
		try {
			// A missing file is reported as InvalidXMLException, so callers handle a single
			// exception type.
			init(new FileInputStream(f));
		} catch (FileNotFoundException e) {
			throw new InvalidXMLException(e);
		}
	}
	
	/**
	 * Create the document object from an {@link InputStream}.
	 * @param is An {@link InputStream} with data in it.
	 * @throws InvalidXMLException If the input is not valid XML
	 * or if it cannot be parsed.
	 */
	public XMLDocument(InputStream is) throws InvalidXMLException{
		init(is);
	}
	
	private void init(InputStream is) throws InvalidXMLException{
		// The stream is wrapped only when it is not already buffered, which avoids double
		// buffering for callers that pass a BufferedInputStream.
		if(!(is instanceof BufferedInputStream)){
			is = new BufferedInputStream(is);
		}
		//Initialize the root node
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// The validating flag comes from the constructor, so it must be set before init runs; only
		// the four-argument constructor sets it to anything other than false.
		factory.setValidating(_isValidating);
		DocumentBuilder builder = null;
		try {
			//Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new InvalidXMLException(e);
		}
		// The builder's defaults stay in place unless a handler or resolver was supplied.
		if(_errorHandler!=null) builder.setErrorHandler(_errorHandler);
		if(_entityResolver!=null) builder.setEntityResolver(_entityResolver);
		Document doc = null;
		try{
			doc = builder.parse(is);
		}catch(SAXException e){
			throw new InvalidXMLException(e);
		} catch (IOException e) {
			throw new InvalidXMLException(e);
		}
		if(doc==null){
			throw new InvalidXMLException(Message.DOC_IS_NULL);
		}
		NodeList children = doc.getChildNodes();
		if(children==null){
			throw new InvalidXMLException(Message.CHILD_NODES_IS_NULL);
		}
		Node rootNode = null;
		int numChildren = children.getLength();
		// Only one non-comment, non-DOCTYPE, non-processing-instruction child may appear at document level; a second one ends
		// parsing with an error rather than being ignored.
		for(int i=0; i<numChildren; i++){
			Node node = children.item(i);
			//Skip comment nodes, processing instructions and <!DOCTYPE>
			if(node.getNodeType()!=Node.COMMENT_NODE && node.getNodeType()!=Node.DOCUMENT_TYPE_NODE
					&& node.getNodeType()!=Node.PROCESSING_INSTRUCTION_NODE){
				if(rootNode==null){
					rootNode = node;
				}else{
					throw new InvalidXMLException(Message.FOUND_MORE_THAN_ONE_ROOT_NODE_FOR_THIS_DOCUMENT);
				}
			}
		}
		if(rootNode==null){
			throw new InvalidXMLException(Message.UNABLE_TO_FIND_THE_ROOT_NODE_OF_THIS_DOCUMENT);
		}
		// The DOM tree is converted once here, so later edits go to the Element hierarchy, not to
		// the parsed Document.
		_root = new Element(null, rootNode);
		// The stream is closed only after a successful parse; a close failure does not affect the
		// already built root.
		try {
			is.close();
		} catch (IOException e) {
			//Ignore silently.
		}
	}
	
	/**
	 * Get the root {@link Element} from this xml file.
	 * @return The root element. 
	 */
	public Element getRoot(){
		return _root;
	}
	
	/**
	 * Return a {@link List} of String values from all {@link Element} objects that
	 * match the given path and {@link Expression}.
	 * @param path An element name or path: e.g. "root.and.then.an.element"
	 * @param expr An expression to evaluate
	 * @return A <code>List</code> of String values.
	 */
	public List<String> getValues(String path, Expression expr){
		// The path must contain at least one dot; with none, indexOf returns -1 and substring(0,
		// -1) throws. For "root.a.b" the first part "root" must match the root name, "a" is looked
		// up on the root, and "b" is resolved from that child.
		int index = path.indexOf(".");
		String firstElement = path.substring(0, index);
		if(!getRoot().getName().equals(firstElement)){
			throw new RMRuntimeException("Expecting first element in path to be named '"+getRoot().getName()+"', found '"+firstElement+"', instead!");
		}
		path = path.substring(index+1);
		// Get second element
		String secondElement = path;
		String remainingElements = null;
		index = path.indexOf(".");
		if(index!=-1){
			secondElement = path.substring(0, index);
			remainingElements = path.substring(index+1);
		}
		if(remainingElements==null){
			return getRoot().getValues(secondElement, expr);
		}else{
			// Only the second segment is resolved here; any deeper segments, such as "b.c" from
			// "root.a.b.c", are passed on whole to the child.
			return getRoot().getChild(secondElement).getValues(remainingElements, expr);
		}
	}
	
	/**
	 * Return a {@link List} of {@link Element} objects that
	 * match the given path and {@link Expression}.
	 * @param path An element name or path: e.g. "root.and.then.an.element"
	 * @param expr An expression to evaluate
	 * @return A <code>List</code> of {@link Element}s.
	 */
	public List<Element> getElements(String path, Expression expr){
		// Same path rules as getValues: a dot is required, and the first segment must equal the
		// root's name.
		int index = path.indexOf(".");
		String firstElement = path.substring(0, index);
		if(!getRoot().getName().equals(firstElement)){
			throw new RMRuntimeException("Expecting first element in path to be named '"+getRoot().getName()+"', found '"+firstElement+"', instead!");
		}
		path = path.substring(index+1);
		// Get second element
		String secondElement = path;
		String remainingElements = null;
		index = path.indexOf(".");
		if(index!=-1){
			secondElement = path.substring(0, index);
			remainingElements = path.substring(index+1);
		}
		if(remainingElements==null){
			return getRoot().getElements(secondElement, expr);
		}else{
			return getRoot().getChild(secondElement).getElements(remainingElements, expr);
		}
	}
	
	/**
	 * Write this Document to the given file.
	 * @param f A {@link File} object to which to write.
	 * @throws RMException -- If the file cannot be written.
	 */
	public void write(File f) throws RMException{
		FileUtil.writeContents(toXML(), f);
	}

	/**
	 * Get the element defined by the specified path. If it
	 * doesn't exist, it will be created.
	 * @param path An element name or path: e.g. "root.and.then.an.element"
	 * @return An Element.
	 */
	public Element getOrCreateTargetPath(String path){
		// The leading segment must match the root name and is dropped; the rest, for example "a.b"
		// from "root.a.b", is created as needed below the root.
		int index = path.indexOf(".");
		String firstElement = path.substring(0, index);
		if(!getRoot().getName().equals(firstElement)){
			throw new RMRuntimeException("Expecting first element in path to be named '"+getRoot().getName()+"', found '"+firstElement+"', instead!");
		}
		path = path.substring(index+1);
		return getRoot().getElement(path, true);
	}

	/**
	 * Create an {@link Element} wrapping a CDATA section with the given data.
	 */
	public Element createCDATASection(String data) throws InvalidXMLException{
		// This builder is separate from the parse settings; it only supplies a Document that can
		// create the CDATA node.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new InvalidXMLException(e);
		}
		Document doc = builder.newDocument();
		Node cdata = doc.createCDATASection(data);
		return new Element(null, cdata);
	}
	
	/**
	 * @return Return the XML representation of the element hierarchy.
	 */
	public String toXML(){
		StringBuffer xml = new StringBuffer();
		// The declaration is always UTF-8, whatever charset later writes the string.
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append(getRoot().toXML(0));
		return xml.toString();
	}
	
	/**
	 * @return Returns the XML representation of this Document.
	 */
	@Override
	public String toString(){
		return getRoot().toString();
	}
	
}
