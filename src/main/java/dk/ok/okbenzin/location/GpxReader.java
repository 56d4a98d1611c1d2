/*
 * Reads GPX XML from a stream or an Android raw resource and turns its waypoints into Location
 * objects. loadGpx parses the whole document with a DOM builder, collects every wpt element and
 * hands them to parseLocations, which runs parseLocation on each. parseLocation takes latitude and
 * longitude from attributes, then passes child elements to addPropertyToLocation to set time and
 * altitude. parseTrack and parseSegment flatten track segments into one point list in document
 * order.
 */
package dk.ok.okbenzin.location;

import android.content.Context;
import android.location.Location;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GpxReader {

	/**
	 * Tag names are compared in lower case, so TIME and time both set the timestamp; only time and
	 * ele are used and other elements are ignored. The node must have a child, because its first
	 * child's value is read as the text.
	 */
	private static void addPropertyToLocation(Location location, Node propertyNode) throws ParseException {
		String propertyName = propertyNode.getNodeName().toLowerCase();
		String propertyValue = propertyNode.getFirstChild().getNodeValue();

		if (propertyName.equals("time")) {
			location.setTime(GpxDateParser.parseDate(propertyValue));
		}
		else if (propertyName.equals("ele")) {
			location.setAltitude(Double.parseDouble(propertyValue));
		}
	}
	
	/**
	 * Any point that fails to parse aborts the whole list.
	 */
	private static List<Location> parseLocations(NodeList nodes) throws ParseException
	{
		List<Location> locations = new ArrayList<Location>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			locations.add(parseLocation(n));
		}
		return locations;
	}
	
	/**
	 * Requires lat and lon attributes holding decimal text; only element children with content
	 * reach addPropertyToLocation, which skips whitespace between tags and empty elements such as
	 * <ele/>.
	 */
	private static Location parseLocation(Node pointNode) throws ParseException
	{
		NamedNodeMap attrs = pointNode.getAttributes();
		NodeList propertyNodes = pointNode.getChildNodes();

		Location location = new Location("");
		location.setLatitude(Double.parseDouble(attrs.getNamedItem("lat").getTextContent()));
		location.setLongitude(Double.parseDouble(attrs.getNamedItem("lon").getTextContent()));
		for (int i = 0; i < propertyNodes.getLength(); i++) {
			Node propertyNode = propertyNodes.item(i);
			if (propertyNode.getNodeType() == Node.ELEMENT_NODE && propertyNode.hasChildNodes()) {
				addPropertyToLocation(location, propertyNode);
			}
		}
		return location;
	}
	
	/**
	 * Non-element children such as whitespace text are skipped, so each point element maps to one
	 * Location.
	 */
	private static List<Location> parseSegment(Node segmentNode) throws ParseException
	{
		NodeList pointNodes = segmentNode.getChildNodes();
		List<Location> locations = new ArrayList<Location>();
		for (int i = 0; i < pointNodes.getLength(); i++) {
			if (pointNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				locations.add(parseLocation(pointNodes.item(i)));
			}
		}

		return locations;
	}

	/**
	 * The resource stream is closed by the InputStream overload.
	 */
	public static List<Location> loadGpx(int gpxResourceId, Context context) throws ParserConfigurationException, SAXException, IOException, ParseException {
		return loadGpx(context.getResources().openRawResource(gpxResourceId));
	}

	/**
	 * Non-element children yield nothing here because their own child list is empty.
	 */
	public static List<Location> parseTrack(Node trackNode) throws ParseException {
		NodeList segmentNodes = trackNode.getChildNodes();
		List<Location> locations = new ArrayList<Location>();
		for (int i = 0; i < segmentNodes.getLength(); i++) {
			locations.addAll(parseSegment(segmentNodes.item(i)));
		}

		return locations;
	}
	
	public static List<Location> loadGpx(InputStream inputStream) throws IOException, SAXException, ParserConfigurationException, ParseException {
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			try {
				// If the parser rejects this feature the exception is swallowed, and parsing goes
				// on with only entity expansion turned off.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// Feature not supported by this parser
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			// Waypoints are matched anywhere in the document.
			NodeList trackNodes = doc.getElementsByTagName("wpt");
			return parseLocations(trackNodes);
		}
		finally {
			// Closing in finally releases the stream on success and on any parse error.
			inputStream.close();
		}
	}
}
