package com.example.gke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The replacement backend's in-memory data: tables of JSON rows seeded from the files in
 * stubs/server-data (one per domain; a table named in several files gets all their rows, each
 * file's ids in its own range, see README),
 * plus sessions, SMS codes, file contents and the RSA key pair (made once per server, kept by reset).
 */
public final class Store {
    public static final Path SEED_DIR = Path.of("stubs", "server-data");

    private final JsonObject seed;
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> latestTicket = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long idSequence;

    public Store() throws IOException, GeneralSecurityException {
        seed = new JsonObject();
        try (Stream<Path> files = Files.list(SEED_DIR)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
                JsonObject part = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : part.entrySet()) {
                    if (!seed.has(table.getKey())) {
                        seed.add(table.getKey(), new JsonArray());
                    }
                    seed.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            }
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        reset();
    }

    /** Back to the seed: every table, session, SMS code and file as at start. */
    public synchronized void reset() {
        tables.clear();
        sessions.clear();
        latestTicket.clear();
        smsCodes.clear();
        files.clear();
        idSequence = 100000;
        for (Map.Entry<String, JsonElement> table : seed.deepCopy().entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows(table.getKey()).add(row.getAsJsonObject());
            }
        }
        for (JsonObject file : rows("files")) {
            putFile(file.get("filePath").getAsString(), makeFile(file));
        }
    }

    /** The live rows of a table (created empty when new). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, name -> new ArrayList<>());
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** One id sequence for every entity, as strings of digits. */
    public synchronized String nextId() {
        return String.valueOf(++idSequence);
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        rows(table).add(row);
        return row;
    }

    // ---- sessions: the newest login of a user holds the valid ticket ----

    public synchronized String newTicket(String userId) {
        String ticket = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(ticket, userId);
        latestTicket.put(userId, ticket);
        return ticket;
    }

    /** The user id of a ticket, or null when the ticket is unknown. */
    public synchronized String ticketUser(String ticket) {
        return ticket == null ? null : sessions.get(ticket);
    }

    public synchronized boolean isLatestTicket(String ticket) {
        return ticket.equals(latestTicket.get(sessions.get(ticket)));
    }

    public synchronized void revokeTickets(String userId) {
        sessions.values().removeIf(userId::equals);
        latestTicket.remove(userId);
    }

    // ---- SMS codes for the password reset (no SMS gateway: logged) ----

    public synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[replacement server] SMS code for " + mobile + ": " + code);
        return code;
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized void removeSmsCode(String mobile) {
        smsCodes.remove(mobile);
    }

    // ---- RSA: Base64 X.509 public key out, Base64 RSA/ECB/PKCS1Padding ciphertext in ----

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** The plain text of a ciphertext, or null when it does not decrypt. */
    public String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace(' ', '+')));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    // ---- files served under HOST/<filePath> ----

    public synchronized byte[] file(String filePath) {
        return files.get(filePath);
    }

    public synchronized void putFile(String filePath, byte[] bytes) {
        files.put(filePath, bytes);
    }

    /** Seeded files are made here: a plain coloured PNG, a small zip as the apk, else the row's text. */
    private static byte[] makeFile(JsonObject row) {
        String path = row.get("filePath").getAsString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (path.endsWith(".png")) {
                BufferedImage image = new BufferedImage(row.get("width").getAsInt(), row.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(Color.decode(row.get("color").getAsString()));
                graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
                ImageIO.write(image, "png", out);
            } else if (path.endsWith(".apk")) {
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("version.txt"));
                    zip.write(row.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            } else {
                out.write(row.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
