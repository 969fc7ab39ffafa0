package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in back end: downloads (and preview addresses) of the files it holds (State.files): the
 * app update, the H5 packages, chat and card uploads.
 */
class StorageRoutes {
    static void register(StandInServer s) {
        s.route("/storage/unauth/download/", (call, state) -> download(state, call.path.substring("/storage/unauth/download/".length())));
        s.route("/card/unauth/file/download/", (call, state) -> download(state, call.path.substring("/card/unauth/file/download/".length())));
        s.route("/card/unauth/file/img/", (call, state) -> download(state, call.path.substring("/card/unauth/file/img/".length())));
        // The app's downloads (FileDownloader, the media player) send no token.
        s.route("/message/auth/chat/file/download", (call, state) -> download(state, call.param("fileId")));
        s.route("/message/unauth/chat/file/show", (call, state) -> download(state, call.param("fileId")));
        // A held file's preview address (the app opens it in a web view): its download address here.
        s.route("/storage/unauth/getFilePreviewUrl/", (call, state) -> {
            String fileId = call.path.substring("/storage/unauth/getFilePreviewUrl/".length());
            file(state, fileId);
            return "http://127.0.0.1:" + StandInServer.PORT + "/storage/unauth/download/" + fileId;
        });
    }

    private static StandInServer.Raw download(StandInServer.State state, String fileId) {
        return new StandInServer.Raw(file(state, fileId), "application/octet-stream");
    }

    /** The bytes of a held file; a package (files "<fileId>/<path>") as a zip of its folders and files. */
    static byte[] file(StandInServer.State state, String fileId) {
        Object held = state.files.get(fileId);
        if (held != null) {
            return held instanceof byte[] ? (byte[]) held : String.valueOf(held).getBytes(StandardCharsets.UTF_8);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        boolean any = false;
        Set<String> folders = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Map.Entry<String, Object> f : state.files.entrySet()) {
                if (f.getKey().startsWith(fileId + "/")) {
                    any = true;
                    String name = f.getKey().substring(fileId.length() + 1);
                    // A packer's zip: each folder's own entry ("static/") before the files in it.
                    for (int slash = name.indexOf('/'); slash > 0; slash = name.indexOf('/', slash + 1)) {
                        if (folders.add(name.substring(0, slash + 1))) {
                            out.putNextEntry(new ZipEntry(name.substring(0, slash + 1)));
                        }
                    }
                    out.putNextEntry(new ZipEntry(name));
                    out.write(String.valueOf(f.getValue()).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!any) {
            throw new StandInServer.Refusal(404, "no such file");
        }
        return zip.toByteArray();
    }
}
