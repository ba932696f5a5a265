package com.welrania.colorista.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.widget.Toast;

import com.welrania.colorista.model.ColorInfo;
import com.welrania.colorista.model.ColorInfoWrapper;
import com.welrania.colorista01.R;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.NodeList;

public class ColorModelParser {

	private Context ctx = null;

	private XmlResourceParser parser = null;

	public ColorModelParser(Context ctx) {
		this.ctx = ctx;
		this.parser = this.ctx.getResources().getXml(R.xml.color_map);

	}

	public ColorInfoWrapper getColorInfoWrapper(ColorInfo colorInfo) {

		ColorInfoWrapper wrapper = new ColorInfoWrapper(colorInfo);

		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();

		// Matches a lowercase hex value without leading zeros, alpha included, e.g. "ff3366cc".
		String expression = "/colors/color[@value='" + Integer.toHexString(colorInfo.getIntColor()) + "']";

		try {

			// Evaluated against the resource parser object rather than a parsed document.
			NodeList nodes = (NodeList) xpath.evaluate(expression, this.parser, XPathConstants.NODESET);
			if (nodes != null && nodes.getLength() > 0) {
				nodes.item(0); // There should be only one matching
								// color mapping
			}
		} catch (XPathExpressionException e) {
			// Only expression errors reach this toast; the wrapper is returned either way with
			// empty lists.
			Toast.makeText(ctx, "Unable to get Color mapping data from internal repository", Toast.LENGTH_SHORT).show();
		}
		return wrapper;
	}
}
