/*
 * Lays out the hidden vault on external storage and names the files moved into it. Paths switch
 * between two layouts depending on isVaultReady. In the encoded layout, type folders and file
 * names go through MyUtils.encode, and each original extension is stored in a Paper JSON entry
 * keyed by file hash, type and stripped name. In the other layout names stay plain. saveExtension
 * and getFileExtension share that JSON, which is read and rewritten whole on each call. Helpers
 * for folder sizes and readable byte counts complete it.
 */
package unnamed;

import android.os.Environment;

import com.google.android.utils.MyUtils;

import io.paperdb.Paper;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class VaultFiles {

	// names under .vault are encoded once the vault is ready

	public static boolean isVaultReady() {
		// True when the plain .vault folder is missing or lists no files, which sends new files to
		// the encoded layout; false once that folder holds files.
		if (!new File(getAbsoluteVaultPath("/dont_remove/.vault/")).exists()
				|| StringChecker.isEmpty(FileHelper.listFiles(getAbsoluteVaultPath("/dont_remove/.vault/")))) {
			return true;
		} else {
			return false;
		}
	}


	public static void createVaultDirs() {
		File vaultDir;
		if (VaultFiles.isVaultReady()) {
			vaultDir = new File(getAbsoluteVaultPath("/ZG9udF9yZW1vdmU=/.vault/"));
		} else {
			vaultDir = new File(getAbsoluteVaultPath("/dont_remove/.vault/"));
		}
		vaultDir.mkdirs();
		try {
			// A .nomedia file in the vault root keeps media scanners from indexing its content; a
			// failure to create it is only printed.
			new File(getVaultRootPath(), ".nomedia").createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static long calculateFolderSize(File directory) {
		long length = 0;
		if (directory == null) {
			return 0;
		}

		// listFiles returns null for non-directories or on an I/O error, and such entries add 0;
		// subfolders are summed recursively.
		if (directory.listFiles() != null) {

			for (File file : directory.listFiles()) {
				if (file != null && file.isDirectory()) {
					length += calculateFolderSize(file);
				} else if (file != null && file.isFile()) {
					length += file.length();
				}
			}
		}
		return length;
	}

	@SuppressWarnings("deprecation")
	public static String getFileExtension(String hash, String type, String fileName, boolean delete) {
		try {
			// Type values taken from folder names are mapped back to the plain keys that
			// saveExtension stored.
			if (type.equals("LnBob3Rv")) {
				type = ".photo";
			}
			if (type.equals("LnZpZGVv")) {
				type = ".video";
			}
			JSONObject root = new JSONObject(Paper.book().read("file_extensions", "{}"));
			// A missing hash, type or name returns an empty string.
			if (!root.has(hash)) {
				return "";
			}
			JSONObject files = root.getJSONObject(hash);
			if (!files.has(type)) {
				return "";
			}
			files = files.getJSONObject(type);
			if (!files.has(fileName)) {
				return "";
			}
			String extension = files.getString(fileName);
			// With delete true the entry is removed after reading, so a second lookup for the same
			// name returns an empty string.
			if (delete) {
				root.getJSONObject(hash).getJSONObject(type)
						.remove(fileName);
				Paper.book().write("file_extensions", root.toString());
			}
			return extension;
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		return "";
	}

	/**
	 * The extension saved when the item entered the vault, for items under the encoded vault.
	 */
	public static String getExtension(MediaItem item, boolean delete) {
		String path = item.getPath();
		// The hash is the grandparent folder's name, matching the hash/type/file layout from
		// getVaultFolderPath; items outside the encoded layout get an empty string.
		return path.contains("/ZG9udF9yZW1vdmU=/") ? getFileExtension(new File(path).getParentFile().getParentFile().getName(), item.getType(), item.getOriginalName(), delete) : "";
	}

	public static String stripExtension(MediaItem file) {
		String name = file.getName();
		if (name == null) {
			return null;
		}
		// Splits at the last dot only: "a.b.jpg" becomes "a.b", with ".jpg" saved under the item's
		// hash and type. Names without a dot are returned unchanged and nothing is saved.
		if (name.contains(".")) {
			String extension = name.substring(name.lastIndexOf("."));
			name = name.substring(0, name.lastIndexOf("."));
			saveExtension(file, name, extension);
		}
		return name;
	}

	public static String encodeFileName(String name) {
		return MyUtils.encode(name);
	}

	public static String buildMarker(String type, boolean vaultRoot) {
		String prefix;
		if (vaultRoot && VaultFiles.isVaultReady()) {
			prefix = "_";
		} else {
			prefix = "_";
		}
		// Example: type ".photo" gives "_APPPRO.photo_".
		return prefix + "APPPRO" + type + "_";
	}

	public static String extractOriginalName(String name) {
		String marker = "";
		if (name.contains(buildMarker(".photo", true))) {
			marker = VaultFiles.buildMarker(".photo", true);
		} else if (name.contains(VaultFiles.buildMarker(".video", true))) {
			marker = VaultFiles.buildMarker(".video", true);
		} else {
			marker = "_";
		}
		// Example: "123_APPPRO.photo_cat.jpg" gives "cat.jpg". Without a marker, the text after
		// the first underscore is returned, and a name with no underscore comes back whole, since
		// -1 + 1 = 0.
		int markerIndex = name.indexOf(marker);
		return name.substring(markerIndex + marker.length());
	}

	public static String getFileHash(MediaItem file) {
		if (file == null) {
			return "";
		}

		// The hash is the encoded full path, so moving a file to another path changes its hash.
		return MyUtils.encode(file.getPath()).trim();
	}

	public static String buildVaultFileName(MediaItem file) {
		if (VaultFiles.isVaultReady()) {
			// stripExtension saves the extension as a side effect before encoding, so getExtension
			// can restore it later. The timestamp prefix keeps names apart when files are moved at
			// different milliseconds.
			return MyUtils.encode(System.currentTimeMillis() + VaultFiles.buildMarker(file.getType(), true) + VaultFiles.stripExtension(file));
		} else {
			return System.currentTimeMillis() + VaultFiles.buildMarker(file.getType(), true) + file.getName();
		}
	}

	public static String getVaultFolderPath(String hash, String type) {
		String relativePath;
		if (VaultFiles.isVaultReady()) {
			// The type folder is encoded only in the encoded layout, matching the form
			// getFileExtension maps back.
			relativePath = "/ZG9udF9yZW1vdmU=/.vault/" + hash + "/" + MyUtils.encode(type);
		} else {
			relativePath = "/dont_remove/.vault/" + hash + "/" + type;
		}
		return getAbsoluteVaultPath(relativePath + "/");
	}

	public static String getDownloadsPath() {
		File downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		return downloadPath.getAbsolutePath();
	}

	public static String getVaultRootPath() {
		return Environment.getExternalStorageDirectory() + File.separator + ".com.topdev.applock.fingerprint";
	}

	public static String getAbsoluteVaultPath(String path) {
		return Environment.getExternalStorageDirectory() + File.separator + ".com.topdev.applock.fingerprint" + path;
	}

	public static String formatFileSize(long sizeBytes) {
		if (sizeBytes <= 0) {
			return "0 Bytes";
		}

		final String[] units = new String[] { "Bytes", "KB", "MB", "GB", "TB" };

		// digitGroups is the power of 1024 to divide by. For 1536 bytes, log10(1536)/log10(1024) ≈
		// 1.06 truncates to 1, giving "1.5 KB".
		final int digitGroups = (int) (Math.log10(sizeBytes) / Math.log10(1024));

		return new DecimalFormat("#,##0.#").format(sizeBytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	public static void saveExtension(MediaItem file, String newName, String extension) {
		try {
			// Reads the whole JSON, adds or replaces this name's extension under hash and type,
			// then writes it all back; a parse or write error is only logged.
			JSONObject json = new JSONObject(Paper.book().read("file_extensions", "{}"));
			String hash = VaultFiles.getFileHash(file);
			JSONObject hashJson;
			if (json.has(hash)) {
				hashJson = json.getJSONObject(hash);
			} else {
				hashJson = new JSONObject();
			}
			JSONObject type;
			if (hashJson.has(file.getType())) {
				type = hashJson.getJSONObject(file.getType());
			} else {
				type = new JSONObject();
			}

			type.put(newName, extension);
			hashJson.put(file.getType(), type);

			json.put(hash, hashJson);
			Paper.book().write("file_extensions", json.toString());
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

}
