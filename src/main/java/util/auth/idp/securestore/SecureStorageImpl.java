package util.auth.idp.securestore;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import util.context.AppContextHolder;
import util.io2.SecureString;
import util.security.storage.SecureStorageProvider;

/**
 * Secure Storage kept in one file in the application's private files folder: each key with its
 * value bytes. open() reads the file, save() writes it back.
 */
public class SecureStorageImpl implements SecureStorageProvider {

    private static final String FILE_NAME = "idp_secure_storage";

    private final Map<String, byte[]> entries = new LinkedHashMap<>();
    private boolean opened;

    private File file() {
        Context context = AppContextHolder.getContext();
        return new File(context.getFilesDir(), FILE_NAME);
    }

    @Override
    public synchronized void put(String key, SecureString value) {
        entries.put(key, value.toByteArray());
    }

    @Override
    public synchronized byte[] get(String key) throws IOException {
        open();
        byte[] value = entries.get(key);
        return value == null ? null : value.clone();
    }

    @Override
    public synchronized Set<String> keys() throws IOException {
        open();
        return entries.keySet();
    }

    @Override
    public synchronized void save() throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file()))) {
            out.writeInt(entries.size());
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeInt(entry.getValue().length);
                out.write(entry.getValue());
            }
        }
    }

    @Override
    public synchronized void open() throws IOException {
        if (opened) {
            return;
        }
        entries.clear();
        File file = file();
        if (file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    String key = in.readUTF();
                    byte[] value = new byte[in.readInt()];
                    in.readFully(value);
                    entries.put(key, value);
                }
            }
        }
        opened = true;
    }

    @Override
    public synchronized boolean isAvailable() throws IOException {
        return AppContextHolder.getContext() != null;
    }

    @Override
    public synchronized void clear() throws IOException {
        entries.clear();
        opened = true;
        File file = file();
        if (file.exists() && !file.delete()) {
            throw new IOException(file.getPath());
        }
    }
}
