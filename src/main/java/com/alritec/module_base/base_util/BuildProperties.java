/*
 * Reads build.prop from the system root directory into a Properties table in the private
 * constructor, so newInstance hands back a loaded object or passes on the IOException. getProperty
 * then answers from that table, giving defaultValue for an absent key.
 */
package com.alritec.module_base.base_util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system's build.prop, read once per instance. Throws IOException when the file can't be read.
 */
public class BuildProperties {

    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            // Closing in finally releases the stream even when load throws partway.
            in.close();
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }
}
