/*
 * Converts a Screen model to and from XMI over streams the caller supplies. Save and load each
 * build a fresh resource through createResource, so no resource is shared between calls, and they
 * pass the same options so both directions use one encoding.
 */
package com.ralnelin.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class Persistence {

	private static final String RESOURCE_URI = "http:///My.model";

	private Persistence() {
	}

	public static void save(Screen screen, OutputStream out) throws IOException {
		Resource r = createResource();
		r.getContents().add(screen);
		r.save(out, getOptions());
	}

	public static Screen load(InputStream in) throws IOException {
		Resource r = createResource();
		r.load(in, getOptions());
		// Needs at least one root that is a Screen: an empty resource makes get(0) throw, and any
		// other type fails the cast.
		return (Screen) r.getContents().get(0);
	}

	private static Resource createResource() {
		ResourceSet rs = new ResourceSetImpl();
		// Registers the XMI factory for every extension, so the fixed URI's extension does not
		// matter.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		rs.getPackageRegistry().put(ModelPackage.eNS_URI, ModelPackage.eINSTANCE);
		return rs.createResource(URI.createURI(RESOURCE_URI));
	}

	private static Map getOptions() {
		Map options = new HashMap();
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		// Unknown elements are recorded rather than failing the load.
		options.put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		return options;
	}
}
