package com.lorsanex.xinhuaen.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system's build.prop (under Environment.getRootDirectory(), normally /system) read into
 * Properties. When the file does not exist the properties are simply empty.
 */
public class BuildProperties {

    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        if (file.exists()) {
            // A file that exists but cannot be read throws IOException to the caller.
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    /**
     * The value stored under key, or defaultValue when there is none.
     */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
