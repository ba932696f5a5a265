/*
 * Looks up names and codes for a color in the R.xml.color_map resource. The resource's pull parser
 * is opened in the constructor and copied once into a DOM document on the first lookup. That
 * document is then reused for every later XPath query. Each lookup returns a wrapper around the
 * given ColorInfo, with its lists left empty when nothing matches or the lookup fails.
 */
package com.welrania.colorista.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.widget.Toast;

import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.ColorInfoWrapper;
import com.welrania.colorista01.R;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

public class ColorModelParser {

	private Context ctx = null;

	/**
	 * Opened in the constructor and consumed by readDocument on the first lookup.
	 */
	private XmlResourceParser parser = null;

	private Document document = null;

	public ColorModelParser(Context ctx) {
		this.ctx = ctx;
		this.parser = this.ctx.getResources().getXml(R.xml.color_map);

	}

	public ColorInfoWrapper getColorInfoWrapper(ColorInfo colorInfo) {

		ColorInfoWrapper wrapper = new ColorInfoWrapper(colorInfo);

		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();

		// Integer.toHexString gives lowercase digits with the alpha byte included, so 0xFF336699
		// matches value='ff336699'.
		String expression = "/colors/color[@value='" + Integer.toHexString(colorInfo.getIntColor()) + "']";

		try {

			// The resource parser reads once, so its document is kept for later lookups.
			if (this.document == null) {
				this.document = readDocument();
			}
			NodeList nodes = (NodeList) xpath.evaluate(expression, this.document, XPathConstants.NODESET);
			// The names and codes of the first matching color element are appended to the
			// wrapper's lists in document order.
			if (nodes != null && nodes.getLength() > 0) {
				Element color = (Element) nodes.item(0); // There should be only one matching
								// color mapping
				addTexts(color.getElementsByTagName("name"), wrapper.getNames());
				addTexts(color.getElementsByTagName("code"), wrapper.getCodes());
			}
		} catch (Exception e) {
			// Read and expression errors reach this toast; the wrapper is returned either way, with
			// empty lists.
			Toast.makeText(ctx, "Unable to get Color mapping data from internal repository", Toast.LENGTH_SHORT).show();
		}
		return wrapper;
	}

	private static void addTexts(NodeList nodes, List<String> texts) {
		for (int i = 0; i < nodes.getLength(); i++) {
			texts.add(nodes.item(i).getTextContent());
		}
	}

	/** Copies the resource parser's elements, attributes and texts into a document, then closes it. */
	private Document readDocument() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Node current = document;
		try {
			// current tracks the open element: a start tag is appended to it and becomes current,
			// an end tag moves back to its parent, and text goes under it.
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					Element element = document.createElement(parser.getName());
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						element.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					current = current.appendChild(element);
				} else if (event == XmlPullParser.END_TAG) {
					current = current.getParentNode();
				} else if (event == XmlPullParser.TEXT) {
					current.appendChild(document.createTextNode(parser.getText()));
				}
			}
		} finally {
			parser.close();
		}
		return document;
	}
}
