/*
 * Parses the XML asset once, in the constructor, using this object as its own SAX handler.
 * startElement fills four collections as elements arrive in document order. A province element
 * opens a new city list, and every following city element joins it until the next province.
 * Callers read the filled collections through the getters, which hand out the live internal
 * objects.
 */
package com.example.flashwhite.common;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the bundled province and city list (assets/province_data.xml): the province names in
 * order, each province's city names, and the id of every province and city by name.
 */
public class MySaxHandler extends DefaultHandler {
    private static final String FILE_NAME = "province_data.xml";

    private final List<String> provinceDatas = new ArrayList<>();
    private final Map<String, List<String>> citisDatasMap = new HashMap<>();
    private final Map<String, String> provinceIdDatasMap = new HashMap<>();
    private final Map<String, String> cityIdDatasMap = new HashMap<>();
    /**
     * City list of the province seen last; city elements must come after a province, or
     * currentCities is null and add throws.
     */
    private List<String> currentCities;

    public MySaxHandler(Context context) {
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            // Parsing is synchronous, so constructing this on the main thread blocks it for the
            // whole file.
            SAXParserFactory.newInstance().newSAXParser().parse(in, this);
        } catch (Exception e) {
            // Any I/O or parse failure, including a missing asset, becomes an unchecked exception,
            // so construction either completes the whole file or throws.
            throw new IllegalStateException("cannot read " + FILE_NAME, e);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = attributes.getValue("name");
        if ("province".equals(qName)) {
            currentCities = new ArrayList<>();
            // A repeated province name is listed twice, while the maps keep only the later entry,
            // so its earlier cities are lost from citisDatasMap.
            provinceDatas.add(name);
            citisDatasMap.put(name, currentCities);
            provinceIdDatasMap.put(name, attributes.getValue("id"));
        } else if ("city".equals(qName)) {
            currentCities.add(name);
            // Cities are keyed by name alone, so two cities with the same name in different
            // provinces share one id entry, and the later one wins.
            cityIdDatasMap.put(name, attributes.getValue("id"));
        }
    }

    public List<String> getProvinceDatas() {
        return provinceDatas;
    }

    public Map<String, List<String>> getCitisDatasMap() {
        return citisDatasMap;
    }

    public Map<String, String> getProvinceIdDatasMap() {
        return provinceIdDatasMap;
    }

    public Map<String, String> getCityIdDatasMap() {
        return cityIdDatasMap;
    }
}
