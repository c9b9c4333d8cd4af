/*
 * Builds a ReaderIndexSnapshot for one book from a zip package, read from the stored book file
 * when the book is unlocked and that file exists, or else from a bundled asset. loadBook unpacks
 * every zip entry into an in-memory map and picks a content prefix. It then gathers the page
 * blocks and the printed-page labels, and builds two tables of contents, one from a chapters file
 * and one from TOC blocks on the pages, keeping the longer. Next it builds the search index and
 * the page count. The static helpers parse JSON leniently, giving null or empty results instead of
 * throwing, and resolveTargetHref with findExistingAnchor map TOC entries onto block ids. A full
 * package that yields no table of contents calls loadBook again in free mode and borrows its
 * chapters and anchors.
 */
package app.reader;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.content.Context;
import app.data.SearchResult;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import model.ChapterRef;
import model.TocEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookLoader {

    /**
     * Used only to open the bundled asset when the stored book file is not used.
     */
    public final Context context;

    /**
     * Supplies the location of the stored book file from the book id, version code and package
     * type.
     */
    public final BookFileStore store;

    public BookLoader(Context context, BookFileStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Failures from opening or reading the file or asset and from zip decoding reach the caller
     * through rethrow, unchanged and undeclared. Malformed JSON, failed decryption and missing
     * entries are absorbed locally into defaults or empty lists. demoKey is used only when it is
     * exactly 32 bytes long. The returned lists and maps are built here, and the free fallback is
     * loaded only when the unlocked package yields no table of contents.
     */
    public final ReaderIndexSnapshot loadBook(String packageType, int bookId, int versionCode, boolean unlocked, byte[] demoKey) {
        try {
            // The file is consulted only when unlocked is true; otherwise the bundled asset is
            // read whatever packageType says.
            File file = this.store.getBookFile(bookId, versionCode, packageType);
            byte[] bookBytes;
            if (unlocked && file.isFile()) {
                // Reads the whole file; bytes that appear beyond the size taken up front are kept as well.
                try (FileInputStream fis = new FileInputStream(file)) {
                    long size = file.length();
                    // A Java array is indexed by int, so a file longer than Integer.MAX_VALUE
                    // bytes cannot be held in one buffer.
                    if (size > Integer.MAX_VALUE) {
                        throw new OutOfMemoryError("File " + file + " is too big (" + size + " bytes) to fit in memory.");
                    }
                    int estimatedSize = (int) size;
                    byte[] buffer = new byte[estimatedSize];
                    int position = 0;
                    int remaining = estimatedSize;
                    // A single read may return fewer bytes than asked for, so reading repeats
                    // until the buffer is full or end of stream (n < 0) is reached.
                    while (remaining > 0) {
                        int n = fis.read(buffer, position, remaining);
                        if (n < 0) break;
                        remaining -= n;
                        position += n;
                    }
                    // The stream ended before the expected length, meaning the file shrank after
                    // length() was taken, so the buffer is cut to the bytes actually read.
                    if (remaining > 0) {
                        bookBytes = Arrays.copyOf(buffer, position);
                    } else {
                        // Probing one more byte detects a file that grew after length() was taken;
                        // -1 means the buffer already holds the whole file.
                        int readByte = fis.read();
                        if (readByte != -1) {
                            // The capacity leaves room for the probed byte plus one 8192-byte copy
                            // chunk.
                            ByteArrayOutputStream expandBuffer = new ByteArrayOutputStream(8193);
                            expandBuffer.write(readByte);
                            ByteStreamsKt.copyTo(fis, expandBuffer, 8192);
                            int resultSize = estimatedSize + expandBuffer.size();
                            // The sum is an int, so a total past Integer.MAX_VALUE wraps to a
                            // negative number; that is caught here instead of failing in copyOf.
                            if (resultSize < 0) {
                                throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                            }
                            byte[] outputBytes = expandBuffer.toByteArray();
                            // copyOf extends the buffer to the full size, padding the tail with
                            // zeros, and arraycopy then fills that tail with the extra bytes read
                            // after the probe.
                            byte[] result = Arrays.copyOf(buffer, resultSize);
                            System.arraycopy(outputBytes, 0, result, estimatedSize, expandBuffer.size());
                            bookBytes = result;
                        } else {
                            bookBytes = buffer;
                        }
                    }
                }
            } else {
                // The asset path is fixed, so every locked load and every free fallback reads the
                // same bundled package.
                try (InputStream inputStream = this.context.getAssets().open("book/book_free.kbf")) {
                    bookBytes = ByteStreamsKt.readBytes(inputStream);
                }
            }
            LinkedHashMap<String, byte[]> zipEntries = new LinkedHashMap<>();
            // The zip is read from memory; each entry body is read fully before the next
            // getNextEntry call.
            try (ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(bookBytes))) {
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    // Directory entries carry no content and are skipped.
                    if (!nextEntry.isDirectory()) {
                        String path = nextEntry.getName();
                        // Leading slashes are stripped so that "/free/chapters.json" and
                        // "free/chapters.json" map to the same key. A later entry with the same
                        // name replaces the earlier bytes, while the map keeps the position of the
                        // first insertion.
                        zipEntries.put(StringsKt.trimStart(path, '/'), ByteStreamsKt.readBytes(zipInputStream));
                    }
                    zipInputStream.closeEntry();
                }
            }
            // The manifest is optional; a missing or unparseable manifest becomes an empty object,
            // so every later optString or optJSONObject call on it returns its default.
            byte[] manifestBytes = zipEntries.get("manifest.json");
            JSONObject manifest = null;
            if (manifestBytes != null) {
                try {
                    manifest = new JSONObject(new String(manifestBytes, StandardCharsets.UTF_8));
                } catch (Throwable th) {
                    manifest = null;
                }
            }
            if (manifest == null) {
                manifest = new JSONObject();
            }
            // The default follows unlocked ("full" or "free"); a manifest value that is present
            // but blank also falls back to that default.
            String actualPackageType = manifest.optString("package_type", unlocked ? "full" : "free");
            if (StringsKt.isBlank(actualPackageType)) {
                actualPackageType = unlocked ? "full" : "free";
            }
            // Candidate prefixes are tried in order. For package_type "full" the list is ["full",
            // "full", "free", ""], and for "free" it is ["free", "free", ""]. The repeated entry
            // only repeats the same check, and "" stands for the zip root.
            List<String> prefixes = new ArrayList<>();
            prefixes.add(actualPackageType);
            if (!actualPackageType.equals("free")) {
                prefixes.add("full");
            }
            prefixes.add("free");
            prefixes.add("");
            // The first prefix that has a chapters file or at least one page file wins.
            String resolvedPrefix = null;
            ListIterator<String> lit = Collections.unmodifiableList(prefixes).listIterator(0);
            prefixSearch:
            while (lit.hasNext()) {
                String prefixCandidate = lit.next();
                // joinPath with an empty prefix yields the bare name, so the "" candidate checks
                // "chapters.json" at the root.
                if (zipEntries.containsKey(joinPath(prefixCandidate, "chapters.json"))) {
                    resolvedPrefix = prefixCandidate;
                    break;
                }
                for (String key : zipEntries.keySet()) {
                    if (StringsKt.startsWith(key, joinPath(prefixCandidate, "pages/"), false) && StringsKt.endsWith(key, ".json", false)) {
                        resolvedPrefix = prefixCandidate;
                        break prefixSearch;
                    }
                }
            }
            // With no candidate matching, "free" is used, and the later lookups under it simply
            // find nothing.
            String prefix = resolvedPrefix != null ? resolvedPrefix : "free";
            // Page files are the ".json" entries under "<prefix>/pages/". Sorting is by string, so
            // "pages/10.json" comes before "pages/2.json" unless the names are zero-padded.
            List<String> destination = new ArrayList<>();
            for (String key2 : zipEntries.keySet()) {
                if (StringsKt.startsWith(key2, joinPath(prefix, "pages/"), false) && StringsKt.endsWith(key2, ".json", false)) {
                    destination.add(key2);
                }
            }
            List<String> sortedPages = CollectionsKt.sorted(destination);
            // Collects every block with a non-blank trimmed id across all pages. These targets are
            // what resolveTargetHref matches TOC entries against.
            List<PageBlockTarget> blockTargets = new ArrayList<>();
            for (String pagePath : sortedPages) {
                byte[] pageBytes = zipEntries.get(pagePath);
                if (pageBytes != null) {
                    Object parsedPage = parseJson(pageBytes);
                    JSONObject pageJson = parsedPage instanceof JSONObject ? (JSONObject) parsedPage : null;
                    if (pageJson != null) {
                        // For pages and blocks page_number is preferred over source_page_number;
                        // the printed-label passes below check them in the reverse order.
                        Integer pageNumber = optPositiveInt(pageJson, "page_number", "source_page_number");
                        JSONArray blocks = pageJson.optJSONArray("blocks");
                        if (blocks != null) {
                            int length = blocks.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject block = blocks.optJSONObject(i);
                                if (block != null) {
                                    String blockId = StringsKt.trim(block.optString("id", "")).toString();
                                    if (!StringsKt.isBlank(blockId)) {
                                        String blockType = block.optString("type", "");
                                        String sourceFeature = block.optString("source_feature", "");
                                        String textContent = extractText(block);
                                        Integer sourcePage = optPositiveInt(block, "page_number", "source_page_number");
                                        // A block without its own positive page number inherits
                                        // the page's number, which may itself be null.
                                        if (sourcePage == null) {
                                            sourcePage = pageNumber;
                                        }
                                        blockTargets.add(new PageBlockTarget(sourcePage, blockId, blockType, sourceFeature, textContent));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            List<PageBlockTarget> pageBlocks = Collections.unmodifiableList(blockTargets);
            Map<Integer, PrintedPageMeta> printedPagesByActual = Collections.emptyMap();
            // A 32-byte key is the AES-256 key length; any other key, or no key, skips the
            // encrypted payload and leaves the label map empty.
            if (demoKey != null && demoKey.length == 32) {
                // The newer payload name is tried first and the older one second; a package with
                // neither skips decryption.
                byte[] payload = zipEntries.get("encrypted/full_payload.bin");
                if (payload == null) {
                    payload = zipEntries.get("encrypted/encrypted_full_content.bin");
                }
                if (payload != null) {
                    Map<Integer, PrintedPageMeta> decryptedLabels;
                    try {
                        // The decrypted payload must be a UTF-8 JSON object; its "pages" array
                        // supplies printed-page metadata keyed by actual page number.
                        JSONObject contentJson = new JSONObject(new String(decryptPayload(payload, demoKey), StandardCharsets.UTF_8));
                        JSONArray encryptedPages = contentJson.optJSONArray("pages");
                        if (encryptedPages == null) {
                            // A payload with no pages array counts as success but gives an empty
                            // map, so the page-file pass below still runs.
                            decryptedLabels = printedPagesByActual;
                        } else {
                            LinkedHashMap<Integer, PrintedPageMeta> labelBuilder = new LinkedHashMap<>();
                            int length2 = encryptedPages.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                JSONObject encryptedPage = encryptedPages.optJSONObject(i2);
                                if (encryptedPage != null) {
                                    Integer printedPage = optPositiveInt(encryptedPage, "source_page_number", "page_number");
                                    if (printedPage != null) {
                                        // Pages with none of the three display fields are left
                                        // out, so the map holds only pages that carry display
                                        // metadata.
                                        boolean hasMetadata = encryptedPage.has("display_page_number") || encryptedPage.has("display_page_label") || encryptedPage.has("page_number_visible");
                                        if (hasMetadata) {
                                            Integer displayNumber = optPositiveInt(encryptedPage, "display_page_number");
                                            String displayLabel = optFirstNonBlank(encryptedPage, "display_page_label");
                                            // An explicit page_number_visible flag wins. Without
                                            // it a page is visible when it has a display number or
                                            // label; for example {"display_page_label": "iv"}
                                            // gives number null, label "iv", visible true.
                                            boolean visible = encryptedPage.has("page_number_visible") ? encryptedPage.optBoolean("page_number_visible", false) : displayNumber != null || displayLabel != null;
                                            // A later page with the same actual page number
                                            // replaces the earlier entry.
                                            labelBuilder.put(printedPage, new PrintedPageMeta(displayNumber, displayLabel, visible));
                                        }
                                    }
                                }
                            }
                            decryptedLabels = Collections.unmodifiableMap(labelBuilder);
                        }
                    } catch (Throwable th3) {
                        // Any failure in decryption or JSON parsing is swallowed here and leaves
                        // the map empty, which sends control to the page-file pass.
                        decryptedLabels = null;
                    }
                    if (decryptedLabels != null) {
                        printedPagesByActual = decryptedLabels;
                    }
                }
            }
            // Printed-page labels are read from the plain page files whenever the decrypted
            // payload gave none: no key, no payload, failed decryption or no labelled pages.
            if (printedPagesByActual.isEmpty()) {
                List<String> destination2 = new ArrayList<>();
                for (String key3 : zipEntries.keySet()) {
                    if (StringsKt.startsWith(key3, joinPath(prefix, "pages/"), false) && StringsKt.endsWith(key3, ".json", false)) {
                        destination2.add(key3);
                    }
                }
                List<String> sortedPageFiles = CollectionsKt.sorted(destination2);
                LinkedHashMap<Integer, PrintedPageMeta> labelBuilder2 = new LinkedHashMap<>();
                for (String pagePath2 : sortedPageFiles) {
                    byte[] pageBytes2 = zipEntries.get(pagePath2);
                    if (pageBytes2 == null) {
                        continue;
                    }
                    Object parsedPage2 = parseJson(pageBytes2);
                    JSONObject pageJson2 = parsedPage2 instanceof JSONObject ? (JSONObject) parsedPage2 : null;
                    if (pageJson2 == null) {
                        continue;
                    }
                    // Here source_page_number is checked before page_number, matching the
                    // encrypted pass.
                    Integer printedPage2 = optPositiveInt(pageJson2, "source_page_number", "page_number");
                    if (printedPage2 != null) {
                        boolean hasMetadata2 = pageJson2.has("display_page_number") || pageJson2.has("display_page_label") || pageJson2.has("page_number_visible");
                        if (hasMetadata2) {
                            Integer displayNumber2 = optPositiveInt(pageJson2, "display_page_number");
                            String displayLabel2 = optFirstNonBlank(pageJson2, "display_page_label");
                            boolean visible2 = pageJson2.has("page_number_visible") ? pageJson2.optBoolean("page_number_visible", false) : displayNumber2 != null || displayLabel2 != null;
                            labelBuilder2.put(printedPage2, new PrintedPageMeta(displayNumber2, displayLabel2, visible2));
                        }
                    }
                }
                printedPagesByActual = Collections.unmodifiableMap(labelBuilder2);
            }
            String chaptersPath = null;
            // The chapters file is looked for under the resolved prefix first, then at the root,
            // then under free and full; the first name present in the zip wins.
            for (String pathCandidate : Arrays.asList(joinPath(prefix, "chapters.json"), "chapters.json", "free/chapters.json", "full/chapters.json")) {
                if (zipEntries.containsKey(pathCandidate)) {
                    chaptersPath = pathCandidate;
                    break;
                }
            }
            List<TocEntry> tocFromChaptersJson;
            byte[] contentBytes;
            Object rootJson;
            // The assignments in the condition fetch the bytes and parse them; invalid JSON makes
            // parseJson return null and gives an empty chapter list.
            if (chaptersPath != null && (contentBytes = zipEntries.get(chaptersPath)) != null && (rootJson = parseJson(contentBytes)) != null) {
                JSONArray rootArray;
                // Both a bare array and an object wrapping the array in "chapters" or "items" are
                // accepted; anything else gives no entries.
                if (rootJson instanceof JSONArray) {
                    rootArray = (JSONArray) rootJson;
                } else if (rootJson instanceof JSONObject) {
                    rootArray = ((JSONObject) rootJson).optJSONArray("chapters");
                    if (rootArray == null) {
                        rootArray = ((JSONObject) rootJson).optJSONArray("items");
                        if (rootArray == null) {
                            rootArray = new JSONArray();
                        }
                    }
                } else {
                    rootArray = new JSONArray();
                }
                ArrayList<TocEntry> chaptersJson = new ArrayList<>();
                // Numbering starts at 0 with no parent; nested "children" arrays are flattened
                // into the same list in depth-first order.
                collectTocEntries(rootArray, chaptersJson, null, 0, pageBlocks, printedPagesByActual);
                tocFromChaptersJson = chaptersJson;
            } else {
                tocFromChaptersJson = Collections.emptyList();
            }
            // The second TOC source scans every page block marked as a TOC line, by type
            // "toc_entry" or source_feature "word_auto_toc".
            List<String> destination3 = new ArrayList<>();
            for (String key4 : zipEntries.keySet()) {
                if (StringsKt.startsWith(key4, joinPath(prefix, "pages/"), false) && StringsKt.endsWith(key4, ".json", false)) {
                    destination3.add(key4);
                }
            }
            List<String> sortedPageFiles2 = CollectionsKt.sorted(destination3);
            ArrayList<TocEntry> tocEntriesFromPages = new ArrayList<>();
            // Fingerprints of the form level:title:printedPage drop repeated TOC lines. For
            // example, level 2, title "Intro" and no page number give "2:Intro:0".
            Set<String> tocFingerprints = new LinkedHashSet<>();
            for (String pagePath3 : sortedPageFiles2) {
                byte[] pageBytes3 = zipEntries.get(pagePath3);
                if (pageBytes3 == null) {
                    continue;
                }
                Object parsedPage3 = parseJson(pageBytes3);
                JSONObject pageJson3 = parsedPage3 instanceof JSONObject ? (JSONObject) parsedPage3 : null;
                if (pageJson3 == null) {
                    continue;
                }
                JSONArray blocks2 = pageJson3.optJSONArray("blocks");
                if (blocks2 == null) {
                    continue;
                }
                int length3 = blocks2.length();
                for (int i3 = 0; i3 < length3; i3++) {
                    JSONObject block2 = blocks2.optJSONObject(i3);
                    if (block2 == null) {
                        continue;
                    }
                    String blockType2 = block2.optString("type", "");
                    String sourceFeature2 = block2.optString("source_feature", "");
                    if (!Intrinsics.areEqual(blockType2, "toc_entry") && !Intrinsics.areEqual(sourceFeature2, "word_auto_toc")) {
                        continue;
                    }
                    String rawText = StringsKt.trim(extractText(block2)).toString();
                    // A TOC line is "title<TAB>page" or "title .... page"; the page number is optional.
                    Pair<String, Integer> parsedTitle;
                    if (StringsKt.isBlank(rawText)) {
                        parsedTitle = null;
                    } else {
                        parsedTitle = null;
                        // Tab-separated form: "Intro\t\t12" splits to ["Intro", "", "12"], keeps
                        // ["Intro", "12"] and gives title "Intro" with page 12. The last non-blank
                        // part is always taken as the page token, and a token with no digits gives
                        // a null page.
                        List<String> parts = StringsKt.split(rawText, new char[]{'\t'}, false, 0);
                        ArrayList<String> trimmedParts = new ArrayList<>(parts.size());
                        for (String part : parts) {
                            trimmedParts.add(StringsKt.trim(part).toString());
                        }
                        ArrayList<String> nonBlankParts = new ArrayList<>();
                        for (String part : trimmedParts) {
                            if (!StringsKt.isBlank(part)) {
                                nonBlankParts.add(part);
                            }
                        }
                        if (nonBlankParts.size() >= 2) {
                            Integer numberToken = parseDigitsToInt(CollectionsKt.last(nonBlankParts));
                            String labelText = StringsKt.trim(TextUtils.join(" ", CollectionsKt.dropLast(nonBlankParts, 1))).toString();
                            if (!StringsKt.isBlank(labelText)) {
                                parsedTitle = new Pair<>(labelText, numberToken);
                            }
                        }
                        // Leader form: whitespace runs are collapsed, then a lazy title is
                        // followed by spaces, dots or ellipses and a final run of Latin, Persian
                        // or Arabic-Indic digits. For example, "Chapter One ..... 15" gives
                        // ("Chapter One", 15).
                        if (parsedTitle == null) {
                            Pattern pattern = Pattern.compile("\\s+");
                            String normalized = StringsKt.trim(pattern.matcher(rawText).replaceAll(" ")).toString();
                            Pattern pattern2 = Pattern.compile("^(.*?)[\\s.\\u2026]+([0-9\u06f0-\u06f9\u0660-\u0669]+)$");
                            Matcher matcher = pattern2.matcher(normalized);
                            if (matcher.find(0)) {
                                String labelText2 = StringsKt.trim(matcher.group(1)).toString();
                                Integer numberToken2 = parseDigitsToInt(matcher.group(2));
                                if (!StringsKt.isBlank(labelText2)) {
                                    parsedTitle = new Pair<>(labelText2, numberToken2);
                                }
                            }
                            // Text matching neither form, such as "Preface", or a match whose
                            // title part is blank, keeps the whole normalized line as the title
                            // with no page number.
                            if (parsedTitle == null) {
                                parsedTitle = new Pair<>(normalized, null);
                            }
                        }
                    }
                    if (parsedTitle == null) {
                        continue;
                    }
                    String styleId = block2.optString("style_id", "");
                    // The style id keeps only ASCII letters and digits and the Arabic-script
                    // letters in the class, and is lower-cased; for example "TOC 2" becomes
                    // "toc2", which the next pattern reads as level 2.
                    Pattern pattern3 = Pattern.compile("[^0-9A-Za-z\u0622-\u06cc]");
                    String tocStyleRaw = pattern3.matcher(styleId).replaceAll("").toLowerCase(Locale.ROOT);
                    Pattern pattern4 = Pattern.compile("^toc([1-6])$");
                    Matcher matcher2 = pattern4.matcher(tocStyleRaw);
                    String levelText = matcher2.find(0) ? matcher2.group(1) : null;
                    if (levelText == null) {
                        // As a second try, the style name may be the fixed Arabic-script word in
                        // this pattern followed by a digit from 1 to 6.
                        Pattern pattern5 = Pattern.compile("\u0641\u0647\u0631\u0633\u062a([1-6])$");
                        Matcher matcher3 = pattern5.matcher(tocStyleRaw);
                        levelText = matcher3.find(0) ? matcher3.group(1) : null;
                    }
                    Integer styleLevel = levelText != null ? StringsKt.toIntOrNull(levelText) : null;
                    Integer explicitLevel = styleLevel != null ? Integer.valueOf(RangesKt.coerceIn(styleLevel.intValue(), 1, 6)) : null;
                    // Without a level in the style, the block's "level" field is used, and without
                    // that the level defaults to 2. The value is clamped to 1 to 6 only when it is
                    // stored.
                    if (explicitLevel == null) {
                        explicitLevel = optPositiveInt(block2, "level");
                    }
                    int levelValue = explicitLevel != null ? explicitLevel : 2;
                    Integer printedPageNumber = parsedTitle.getSecond();
                    String resolvedTitle = parsedTitle.getFirst();
                    TocEntry matchedChapter = null;
                    // A chapters-file entry matches when the normalized titles are equal and the
                    // page agrees: the line has no page, the pages are equal, or the chapter has
                    // no display page. The first match wins.
                    for (TocEntry candidate : tocFromChaptersJson) {
                        Integer candidatePage = candidate.displayPageNumber;
                        if (Intrinsics.areEqual(normalizeTitle(candidate.title), normalizeTitle(resolvedTitle))
                                && (printedPageNumber == null || Intrinsics.areEqual(candidatePage, printedPageNumber) || candidatePage == null)) {
                            matchedChapter = candidate;
                            break;
                        }
                    }
                    Map.Entry<Integer, PrintedPageMeta> matchedPrintedEntry = null;
                    // Finds the actual page whose visible display number equals the printed page
                    // on the TOC line. When that printed page is null, the first visible entry
                    // with no display number matches.
                    for (Map.Entry<Integer, PrintedPageMeta> printedEntry : printedPagesByActual.entrySet()) {
                        PrintedPageMeta meta = printedEntry.getValue();
                        if (meta.visible && Intrinsics.areEqual(meta.number, printedPageNumber)) {
                            matchedPrintedEntry = printedEntry;
                            break;
                        }
                    }
                    // The actual target page comes from the matched chapter first, then from the
                    // printed-label map. Only when no printed labels exist at all is the printed
                    // number itself taken as the actual page.
                    Integer resolvedActualPage = matchedChapter != null ? matchedChapter.pageNumber : null;
                    if (resolvedActualPage == null) {
                        resolvedActualPage = matchedPrintedEntry != null ? matchedPrintedEntry.getKey() : null;
                    }
                    if (resolvedActualPage == null) {
                        resolvedActualPage = printedPagesByActual.isEmpty() ? printedPageNumber : null;
                    }
                    Integer resolvedPage = resolvedActualPage;
                    String tocKey = RangesKt.coerceIn(levelValue, 1, 6) + ":" + resolvedTitle + ":" + (printedPageNumber != null ? printedPageNumber.intValue() : 0);
                    if (tocFingerprints.add(tocKey)) {
                        // The id falls back to "toc_N", where N is one more than the number of
                        // entries already collected.
                        String tocId = block2.optString("id", "toc_" + (tocEntriesFromPages.size() + 1));
                        String tocId2 = StringsKt.isBlank(tocId) ? "toc_" + (tocEntriesFromPages.size() + 1) : tocId;
                        // A resolved page gives a target like "page_00012" for page 12 (five
                        // digits, zero-padded). Otherwise the block's page_id, then the page's id,
                        // then the TOC id is used.
                        String targetId = resolvedPage != null ? String.format(Locale.ROOT, "page_%05d", resolvedPage) : block2.optString("page_id", pageJson3.optString("id", tocId2));
                        if (StringsKt.isBlank(targetId)) {
                            targetId = tocId2;
                        }
                        String blockIdValue = block2.optString("id", "");
                        String targetBlockId = StringsKt.isBlank(blockIdValue) ? null : blockIdValue;
                        String targetAnchor = matchedChapter != null ? matchedChapter.anchor : null;
                        // The TOC block's own id is passed as the block id. When that id is
                        // registered in pageBlocks it names a TOC block, so findExistingAnchor
                        // yields null for it, and matching goes on by title on the resolved page.
                        // targetId acts as the last resort.
                        String resolvedHref = resolveTargetHref(resolvedTitle, resolvedPage, targetBlockId, targetAnchor, null, targetId, pageBlocks);
                        // resolveTargetHref returns null only when targetId is blank after
                        // removing "#", and then targetId is used as it stands.
                        if (resolvedHref == null) {
                            resolvedHref = targetId;
                        }
                        int size2 = tocEntriesFromPages.size();
                        String removePrefix = StringsKt.removePrefix(resolvedHref, "#");
                        // The display page prefers the number parsed from the TOC line; a line
                        // without one borrows the matched chapter's display number and label.
                        Integer displayPage = printedPageNumber == null ? matchedChapter != null ? matchedChapter.displayPageNumber : null : printedPageNumber;
                        String displayPageLabel = printedPageNumber != null ? printedPageNumber.toString() : matchedChapter != null ? matchedChapter.displayPageLabel : null;
                        Boolean pageNumberVisible = matchedChapter != null ? matchedChapter.pageNumberVisible : null;
                        // Entries built from page blocks have no parent, href or locator. Their
                        // order is their position in this list, and both the anchor and the
                        // fragment are the href without a leading "#".
                        tocEntriesFromPages.add(new TocEntry(tocId2, resolvedTitle, size2, removePrefix, RangesKt.coerceIn(levelValue, 1, 6), null, resolvedPage, null, StringsKt.removePrefix(resolvedHref, "#"), null, displayPage, displayPageLabel, pageNumberVisible));
                    }
                }
            }
            // The longer table of contents wins; on a tie, including both being empty, the
            // chapters-file list is kept.
            List<TocEntry> resolvedToc = tocEntriesFromPages.size() > tocFromChaptersJson.size() ? tocEntriesFromPages : tocFromChaptersJson;
            List<SearchResult> searchIndex;
            // Unlocked books try the encrypted full search index, then the plain indexes without
            // the free one. Locked books use the plain indexes including the free one, and failing
            // that build an index from the page blocks.
            if (unlocked) {
                List<SearchResult> encryptedSearchIndex = Collections.emptyList();
                if (demoKey != null && demoKey.length == 32) {
                    JSONObject filesMap = manifest.optJSONObject("files");
                    JSONObject v6Compat = manifest.optJSONObject("v6_license_compat");
                    // optString without a fallback returns an empty string for a missing key, so
                    // blank values are turned into null and dropped from the candidates.
                    String fileMapEntry = filesMap != null ? filesMap.optString("encrypted_full_search_index") : null;
                    if (fileMapEntry == null || StringsKt.isBlank(fileMapEntry)) {
                        fileMapEntry = null;
                    }
                    String fileMapModernEntry = filesMap != null ? filesMap.optString("modern_full_search_index_path") : null;
                    if (fileMapModernEntry == null || StringsKt.isBlank(fileMapModernEntry)) {
                        fileMapModernEntry = null;
                    }
                    String v6Entry = v6Compat != null ? v6Compat.optString("encrypted_full_search_index") : null;
                    if (v6Entry == null || StringsKt.isBlank(v6Entry)) {
                        v6Entry = null;
                    }
                    String v6ModernEntry = v6Compat != null ? v6Compat.optString("modern_full_search_index_path") : null;
                    if (v6ModernEntry == null || StringsKt.isBlank(v6ModernEntry)) {
                        v6ModernEntry = null;
                    }
                    List<String> indexCandidates = new ArrayList<>();
                    // Paths named in the manifest's "files" object come first, then those in
                    // "v6_license_compat", and the default encrypted path comes last.
                    for (String candidate : new String[]{fileMapEntry, fileMapModernEntry, v6Entry, v6ModernEntry, "encrypted/full_search_index.bin"}) {
                        if (candidate != null) {
                            indexCandidates.add(candidate);
                        }
                    }
                    String encryptedIndexPath = null;
                    // Duplicate paths are tried once, and the first path present in the zip is the
                    // only one decrypted.
                    for (String path2 : CollectionsKt.distinct(indexCandidates)) {
                        if (zipEntries.containsKey(path2)) {
                            encryptedIndexPath = path2;
                            break;
                        }
                    }
                    if (encryptedIndexPath != null) {
                        List<SearchResult> parsedIndex;
                        try {
                            // getValue cannot fail here because the path was just found with
                            // containsKey.
                            byte[] encryptedBytes = MapsKt.getValue(zipEntries, encryptedIndexPath);
                            Object encryptedIndexJson = parseJson(decryptPayload(encryptedBytes, demoKey));
                            if (encryptedIndexJson == null) {
                                // A decrypted index that is not a JSON array or object is turned
                                // into an exception so that it follows the same catch path as a
                                // decryption failure.
                                throw new IllegalStateException("decrypted search index is not valid JSON");
                            }
                            parsedIndex = parseSearchEntries(encryptedIndexJson);
                        } catch (Throwable th4) {
                            // Any failure leaves the encrypted index empty, so the plain index
                            // below is tried.
                            parsedIndex = null;
                        }
                        if (parsedIndex != null) {
                            parsedIndex.size();
                        }
                        encryptedSearchIndex = parsedIndex != null ? parsedIndex : Collections.<SearchResult>emptyList();
                    }
                }
                if (encryptedSearchIndex.isEmpty()) {
                    // Unlocked books pass false, so "free/search_index.json" is never a candidate,
                    // and "<prefix>/search_index.json" is skipped when the prefix is "free".
                    encryptedSearchIndex = loadFallbackSearchIndex(zipEntries, prefix, false);
                }
                searchIndex = encryptedSearchIndex;
            } else {
                // Locked books also accept the free index, and "<prefix>/search_index.json" is
                // tried first.
                searchIndex = loadFallbackSearchIndex(zipEntries, prefix, true);
                if (searchIndex.isEmpty()) {
                    // No search index in the package: index every block with text.
                    List<String> destination5 = new ArrayList<>();
                    for (String key5 : zipEntries.keySet()) {
                        if (StringsKt.startsWith(key5, joinPath(prefix, "pages/"), false) && StringsKt.endsWith(key5, ".json", false)) {
                            destination5.add(key5);
                        }
                    }
                    List<String> sortedPageFiles3 = CollectionsKt.sorted(destination5);
                    List<SearchResult> fullSearchEntries = new ArrayList<>();
                    int fallbackPageIndex = 0;
                    for (String pagePath4 : sortedPageFiles3) {
                        byte[] pageBytes4 = zipEntries.get(pagePath4);
                        if (pageBytes4 == null) {
                            continue;
                        }
                        Object parsedPage4 = parseJson(pageBytes4);
                        JSONObject pageJson4 = parsedPage4 instanceof JSONObject ? (JSONObject) parsedPage4 : null;
                        if (pageJson4 == null) {
                            continue;
                        }
                        Integer parsedPageNumber = optPositiveInt(pageJson4, "page_number", "source_page_number");
                        // A page without its own positive number takes its 1-based position among
                        // the parsed page files. Files skipped by the continue statements above do
                        // not advance that count.
                        int pageNumber2 = parsedPageNumber != null ? parsedPageNumber.intValue() : fallbackPageIndex + 1;
                        JSONArray blocks3 = pageJson4.optJSONArray("blocks");
                        if (blocks3 == null) {
                            blocks3 = new JSONArray();
                        }
                        int length4 = blocks3.length();
                        for (int i6 = 0; i6 < length4; i6++) {
                            JSONObject block3 = blocks3.optJSONObject(i6);
                            if (block3 != null) {
                                String blockText2 = StringsKt.trim(extractText(block3)).toString();
                                // Blocks whose trimmed text is shorter than two characters are not
                                // indexed.
                                if (blockText2.length() >= 2) {
                                    // The default block id combines page and block index, for
                                    // example "page_3_block_0" for the first block on page 3.
                                    String blockId2 = block3.optString("id", "page_" + pageNumber2 + "_block_" + i6);
                                    // A missing or blank chapterTitle becomes a fixed
                                    // Arabic-script prefix followed by the page number.
                                    String chapterTitle = block3.optString("chapterTitle", "\u0635\u0641\u062d\u0647 " + pageNumber2);
                                    if (StringsKt.isBlank(chapterTitle)) {
                                        chapterTitle = "\u0635\u0641\u062d\u0647 " + pageNumber2;
                                    }
                                    // Search text is capped at 240 characters and highlight text
                                    // at 160.
                                    String searchTextValue = StringsKt.take(blockText2, 240);
                                    String anchor = block3.optString("anchor", blockId2);
                                    if (StringsKt.isBlank(anchor)) {
                                        anchor = blockId2;
                                    }
                                    String anchor2 = anchor;
                                    String sourceBlockIdValue = block3.optString("sourceBlockId", "");
                                    String sourceBlockId = StringsKt.isBlank(sourceBlockIdValue) ? null : sourceBlockIdValue;
                                    String chapterIdValue = block3.optString("chapterId", "");
                                    String chapterId = StringsKt.isBlank(chapterIdValue) ? null : chapterIdValue;
                                    String chapterTitleValue = block3.optString("chapterTitle", "");
                                    String chapterTitleValue2 = StringsKt.isBlank(chapterTitleValue) ? null : chapterTitleValue;
                                    String figureAnchor = block3.optString("anchor", blockId2);
                                    if (StringsKt.isBlank(figureAnchor)) {
                                        figureAnchor = blockId2;
                                    }
                                    String highlightText = StringsKt.take(blockText2, 160);
                                    // The page number fills both page fields, and the block id
                                    // serves as both the id and the page block id.
                                    fullSearchEntries.add(new SearchResult(blockId2, chapterTitle, searchTextValue, anchor2, Integer.valueOf(pageNumber2), Integer.valueOf(pageNumber2), blockId2, sourceBlockId, chapterId, chapterTitleValue2, null, figureAnchor, null, highlightText));
                                }
                            }
                        }
                        fallbackPageIndex++;
                    }
                    searchIndex = Collections.unmodifiableList(fullSearchEntries);
                }
            }
            // Page count sources are tried in order: top-level manifest keys, then "counts", then
            // "source", and last the number of page files under the prefix.
            Integer pageCount = optPositiveInt(manifest, "page_count", "source_page_count", "app_page_count");
            if (pageCount == null) {
                JSONObject schemaCounts = manifest.optJSONObject("counts");
                pageCount = schemaCounts != null ? optPositiveInt(schemaCounts, "page_count") : null;
                if (pageCount == null) {
                    JSONObject sourceInfo = manifest.optJSONObject("source");
                    pageCount = sourceInfo != null ? optPositiveInt(sourceInfo, "source_page_count", "word_com_page_count", "app_page_count") : null;
                    if (pageCount == null) {
                        int pageFileCount = 0;
                        for (String key6 : zipEntries.keySet()) {
                            // The overflow check guards the int counter; it is evaluated only for
                            // names that already passed both path tests.
                            if (StringsKt.startsWith(key6, joinPath(prefix, "pages/"), false) && StringsKt.endsWith(key6, ".json", false) && ++pageFileCount < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }
                        // No page files gives a null count instead of zero.
                        pageCount = pageFileCount <= 0 ? null : Integer.valueOf(pageFileCount);
                    }
                }
            }
            // A full package without any table of contents borrows it from the free edition.
            ReaderIndexSnapshot freeFallback = unlocked && resolvedToc.isEmpty() ? loadBook(packageType, bookId, versionCode, false, null) : null;
            // The free fallback reads the bundled asset without a key. It cannot recurse further
            // because it is called with unlocked false.
            List chapters = resolvedToc.isEmpty() ? freeFallback != null ? freeFallback.chapters : null : resolvedToc;
            if (chapters == null) {
                chapters = Collections.emptyList();
            }
            List anchors;
            if (resolvedToc.isEmpty()) {
                anchors = freeFallback != null ? freeFallback.anchors : null;
                if (anchors == null) {
                    anchors = Collections.emptyList();
                }
            } else {
                // Chapter references are numbered from 1 in TOC order; an entry with a blank
                // anchor uses its id as the anchor.
                ArrayList<ChapterRef> chapterRefs = new ArrayList<>(resolvedToc.size());
                int index = 0;
                for (TocEntry entry : resolvedToc) {
                    int position = index + 1;
                    String anchor = entry.anchor;
                    if (StringsKt.isBlank(anchor)) {
                        anchor = entry.id;
                    }
                    chapterRefs.add(new ChapterRef(position, anchor, entry.id, entry.title));
                    index = position;
                }
                anchors = chapterRefs;
            }
            chapters.size();
            searchIndex.size();
            // Printed-page metadata is copied into PrintedPage values under the same actual-page
            // keys, in insertion order.
            LinkedHashMap<Integer, PrintedPage> mappedPrintedPages = new LinkedHashMap<>(MapsKt.mapCapacity(printedPagesByActual.size()));
            for (Map.Entry<Integer, PrintedPageMeta> printedEntry : printedPagesByActual.entrySet()) {
                PrintedPageMeta meta = printedEntry.getValue();
                mappedPrintedPages.put(printedEntry.getKey(), new PrintedPage(meta.number, meta.label, meta.visible));
            }
            return new ReaderIndexSnapshot(chapters, anchors, searchIndex, pageCount, actualPackageType, mappedPrintedPages);
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw rethrow(undeclared);
        }
    }

    /** Decrypts an AES-GCM envelope: JSON holding the base64 nonce, ciphertext and optional AAD. */
    public static byte[] decryptPayload(byte[] envelopeBytes, byte[] demoKey) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException {
        // The envelope is UTF-8 JSON; a malformed envelope throws JSONException to the caller.
        JSONObject envelope = new JSONObject(new String(envelopeBytes, StandardCharsets.UTF_8));
        // The nonce is read from "nonce_b64" and, when that is absent, from "iv_b64".
        String nonceText = envelope.optString("nonce_b64", envelope.optString("iv_b64", ""));
        String ciphertextText = envelope.optString("ciphertext_b64", "");
        if (StringsKt.isBlank(nonceText)) {
            throw new IllegalArgumentException("encrypted search index has no nonce/iv");
        }
        if (StringsKt.isBlank(ciphertextText)) {
            throw new IllegalArgumentException("encrypted search index has no ciphertext");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE. The GCM tag is 128 bits, and the AES variant follows the
        // key length, which is 32 bytes (AES-256) when called from loadBook.
        cipher.init(2, new SecretKeySpec(demoKey, "AES"), new GCMParameterSpec(128, decodeBase64Url(nonceText)));
        String aadValue = envelope.optString("aad_b64", "");
        String aadText = StringsKt.isBlank(aadValue) ? null : aadValue;
        // The AAD must be supplied before doFinal; an absent, blank or empty AAD is not passed.
        if (aadText != null) {
            byte[] aadBytes = decodeBase64Url(aadText);
            if (aadBytes.length != 0) {
                cipher.updateAAD(aadBytes);
            }
        }
        // doFinal checks the GCM tag, so a wrong key, nonce, AAD or altered ciphertext throws
        // AEADBadTagException, a BadPaddingException, instead of returning data.
        return cipher.doFinal(decodeBase64Url(ciphertextText));
    }

    /** Decodes URL-safe Base64, with or without padding. */
    public static byte[] decodeBase64Url(String raw) {
        // URL-safe '-' and '_' become '+' and '/', and padding restores a multiple of four. A
        // 22-character input gets (4 - 2) % 4 = 2 '=' characters and a 24-character input gets
        // none. Flag 0 is Base64.DEFAULT, which throws IllegalArgumentException on bad input.
        String normalized = StringsKt.replace(StringsKt.replace(StringsKt.trim(raw).toString(), '-', '+', false), '_', '/', false);
        return Base64.decode(normalized + StringsKt.repeat("=", (4 - normalized.length() % 4) % 4), 0);
    }

    /**
     * Non-blank "text" is returned as it stands. Otherwise the "text" of each run object is
     * concatenated with no separator, and a block with neither gives an empty string.
     */
    public static String extractText(JSONObject block) {
        String text = block.optString("text", "");
        if (StringsKt.isBlank(text)) {
            text = null;
        }
        if (text != null) {
            return text;
        }
        JSONArray runs = block.optJSONArray("runs");
        if (runs == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int length = runs.length();
        for (int i = 0; i < length; i++) {
            JSONObject run = runs.optJSONObject(i);
            if (run != null) {
                builder.append(run.optString("text", ""));
            }
        }
        return builder.toString();
    }

    /**
     * Candidate examples: prefix "full" with the free index excluded gives full/search_index.json,
     * then search_index.json. Prefix "free" with it included gives free/search_index.json,
     * search_index.json, full/search_index.json. Only the first name present is read; if it does
     * not parse, the result is empty even when a later candidate exists.
     */
    public static List<SearchResult> loadFallbackSearchIndex(LinkedHashMap<String, byte[]> zipEntries, String prefix, boolean includeFreeIndex) {
        List<String> candidateBuffer = new ArrayList<>();
        if (includeFreeIndex || !prefix.equals("free")) {
            candidateBuffer.add(joinPath(prefix, "search_index.json"));
        }
        candidateBuffer.add("search_index.json");
        candidateBuffer.add("full/search_index.json");
        if (includeFreeIndex) {
            candidateBuffer.add("free/search_index.json");
        }
        String indexPath = null;
        for (String candidate : CollectionsKt.distinct(Collections.unmodifiableList(candidateBuffer))) {
            if (zipEntries.containsKey(candidate)) {
                indexPath = candidate;
                break;
            }
        }
        if (indexPath != null) {
            byte[] indexBytes = zipEntries.get(indexPath);
            if (indexBytes != null) {
                Object json = parseJson(indexBytes);
                if (json != null) {
                    return parseSearchEntries(json);
                }
            }
        }
        return Collections.emptyList();
    }

    /** Adds the entries (and their children) to destination; returns the next order number. */
    public static int collectTocEntries(JSONArray entries, ArrayList<TocEntry> destination, String parentId, int order, List<PageBlockTarget> pageBlocks, Map<Integer, PrintedPageMeta> printedPagesByActual) {
        // Each kept entry takes the current order and then advances it by one; children continue
        // from there. For example [A{children:[B]}, C] starting at 0 gives A=0, B=1, C=2 and
        // returns 3. Entries with a blank title are skipped and consume no number.
        int length = entries.length();
        for (int i = 0; i < length; i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            String title = StringsKt.trim(entry.optString("title", entry.optString("text", ""))).toString();
            if (StringsKt.isBlank(title)) {
                continue;
            }
            int nextOrder = order + 1;
            // The id comes from "id", then "chapter_id", then "chapter_N" with N = order + 1.
            String id = StringsKt.trim(entry.optString("id", entry.optString("chapter_id", "chapter_" + nextOrder))).toString();
            if (StringsKt.isBlank(id)) {
                id = "chapter_" + nextOrder;
            }
            // The first positive value among these keys is the actual page; it is also the key for
            // looking up printed-page metadata.
            Integer actualTargetPage = optPositiveInt(entry, "source_page_number", "page_number", "page", "realPage", "tocPage");
            PrintedPageMeta printedSourcePage = actualTargetPage != null ? printedPagesByActual.get(actualTargetPage) : null;
            Integer displayNumber = optPositiveInt(entry, "display_page_number");
            if (displayNumber == null) {
                displayNumber = printedSourcePage != null ? printedSourcePage.number : null;
            }
            String displayLabel = optFirstNonBlank(entry, "display_page_label");
            if (displayLabel == null) {
                displayLabel = printedSourcePage != null ? printedSourcePage.label : null;
            }
            // The flag is three-valued: an explicit non-null value wins even when false, then the
            // printed-page metadata, and otherwise null.
            Boolean visible = entry.has("page_number_visible") && !entry.isNull("page_number_visible")
                    ? Boolean.valueOf(entry.optBoolean("page_number_visible"))
                    : printedSourcePage != null ? Boolean.valueOf(printedSourcePage.visible) : null;
            String tocPageId = optFirstNonBlank(entry, "page_id");
            // Without an explicit page_id, a known page gives an id like "page_00007".
            if (tocPageId == null && actualTargetPage != null) {
                tocPageId = String.format(Locale.ROOT, "page_%05d", actualTargetPage);
            }
            // Fragment is checked before anchor, and anchor before the block-id keys; the block-id
            // keys are read in the listed order.
            String resolvedId = resolveTargetHref(title, actualTargetPage,
                    optFirstNonBlank(entry, "targetBlockId", "target_block_id", "pageBlockId", "page_block_id", "blockId", "block_id"),
                    optFirstNonBlank(entry, "anchor"), optFirstNonBlank(entry, "fragment"), tocPageId, pageBlocks);
            String target;
            if (resolvedId != null) {
                target = resolvedId;
            } else {
                // With nothing resolved, the page id is used, and then the entry's own id.
                target = tocPageId != null ? tocPageId : id;
            }
            Integer parsedLevel = optPositiveInt(entry, "level");
            // Chapters-file entries default to level 1, while TOC lines from page blocks default
            // to 2.
            int levelValue = parsedLevel != null ? parsedLevel : 1;
            String anchor = StringsKt.removePrefix(target, "#");
            int level = RangesKt.coerceIn(levelValue, 1, 6);
            // An explicit parentId or parent_id wins; otherwise nested entries inherit the id of
            // the entry whose children they are.
            String parsedParentId = entry.optString("parentId", entry.optString("parent_id", parentId == null ? "" : parentId));
            if (StringsKt.isBlank(parsedParentId)) {
                parsedParentId = null;
            }
            String parsedHref = entry.optString("href", "");
            if (StringsKt.isBlank(parsedHref)) {
                parsedHref = null;
            }
            String parsedFragment = StringsKt.removePrefix(target, "#");
            if (StringsKt.isBlank(parsedFragment)) {
                parsedFragment = null;
            }
            String parsedLocatorJson = null;
            JSONObject locator = entry.optJSONObject("locator");
            String locatorText;
            // The locator is taken from "locator", then "readiumLocator", and finally from the raw
            // "locatorJson" string when it is non-blank.
            if (locator == null || (locatorText = locator.toString()) == null) {
                JSONObject readiumLocator = entry.optJSONObject("readiumLocator");
                locatorText = readiumLocator != null ? readiumLocator.toString() : null;
                if (locatorText == null) {
                    String rawLocator = entry.optString("locatorJson", "");
                    if (!StringsKt.isBlank(rawLocator)) {
                        parsedLocatorJson = rawLocator;
                    }
                } else {
                    parsedLocatorJson = locatorText;
                }
            } else {
                parsedLocatorJson = locatorText;
            }
            destination.add(new TocEntry(id, title, order, anchor, level, parsedParentId, actualTargetPage, parsedHref, parsedFragment, parsedLocatorJson, displayNumber, displayLabel, visible));
            JSONArray children = entry.optJSONArray("children");
            if (children != null) {
                // The returned number is the next free order after the last descendant, so
                // siblings continue after the whole subtree.
                order = collectTocEntries(children, destination, id, nextOrder, pageBlocks, printedPagesByActual);
            } else {
                order = nextOrder;
            }
        }
        return order;
    }

    /** Parses a JSON array or object; returns null for anything else or on error. */
    public static Object parseJson(byte[] bytes) {
        try {
            // The first non-space character decides the type: '[' is parsed as an array, '{' as an
            // object, and anything else gives null.
            String text = StringsKt.trim(new String(bytes, StandardCharsets.UTF_8)).toString();
            if (StringsKt.startsWith(text, "[", false)) {
                return new JSONArray(text);
            }
            return StringsKt.startsWith(text, "{", false) ? new JSONObject(text) : null;
        } catch (Throwable th) {
            return null;
        }
    }

    public static List<SearchResult> parseSearchEntries(Object searchIndexJson) {
        JSONArray collection = searchIndexJson instanceof JSONArray ? (JSONArray) searchIndexJson : null;
        JSONObject root = searchIndexJson instanceof JSONObject ? (JSONObject) searchIndexJson : null;
        // An array is used as it stands. An object is searched for its entries under "items",
        // "entries", "searchIndex" and then "data", and any other input yields no entries.
        JSONArray entries = collection != null ? collection : root == null ? new JSONArray() : root.optJSONArray("items");
        if (entries == null) {
            entries = root.optJSONArray("entries");
            if (entries == null) {
                entries = root.optJSONArray("searchIndex");
                if (entries == null) {
                    entries = root.optJSONArray("data");
                    if (entries == null) {
                        entries = new JSONArray();
                    }
                }
            }
        }
        List<SearchResult> destination = new ArrayList<>();
        int length = entries.length();
        for (int index = 0; index < length; index++) {
            JSONObject entry = entries.optJSONObject(index);
            if (entry == null) {
                continue;
            }
            // Text is taken from the first of these keys that is present, tried in this order.
            String string = entry.optString("text", entry.optString("content", entry.optString("searchableText", entry.optString("search_text", entry.optString("raw_text", entry.optString("token", ""))))));
            String text = StringsKt.trim(string).toString();
            // The snippet comes from "snippet", then "context", and otherwise the first 220
            // characters of the text; a blank snippet also falls back to that prefix.
            String string2 = entry.optString("snippet", entry.optString("context", StringsKt.take(text, 220)));
            String snippet = StringsKt.trim(string2).toString();
            if (StringsKt.isBlank(snippet)) {
                snippet = StringsKt.take(text, 220);
            }
            // A missing or blank title becomes a fixed Arabic-script default title.
            String string3 = entry.optString("title", entry.optString("chapterTitle", entry.optString("heading", "\u0646\u062a\u06cc\u062c\u0647 \u062c\u0633\u062a\u062c\u0648")));
            String rawTitle = StringsKt.trim(string3).toString();
            String titleText = StringsKt.isBlank(rawTitle) ? "\u0646\u062a\u06cc\u062c\u0647 \u062c\u0633\u062a\u062c\u0648" : rawTitle;
            Integer pageNumber = optPositiveInt(entry, "page", "realPage", "page_number", "source_page_number");
            String blockIdText = entry.optString("pageBlockId", entry.optString("blockId", entry.optString("block_id", "")));
            String pageBlockId = StringsKt.isBlank(blockIdText) ? null : blockIdText;
            String defaultAnchor;
            if (pageBlockId == null) {
                // Without a block id, a known page gives a default anchor like "book-page-0007"
                // for page 7; without either the default is empty.
                String formatString = pageNumber != null ? String.format(Locale.ROOT, "book-page-%04d", pageNumber) : null;
                defaultAnchor = formatString == null ? "" : formatString;
            } else {
                defaultAnchor = pageBlockId;
            }
            // The anchor comes from "anchor", then "id", then the default built above.
            String string4 = entry.optString("anchor", entry.optString("id", defaultAnchor));
            String targetAnchor = StringsKt.trim(string4).toString();
            SearchResult obj = null;
            // An entry with neither a snippet nor text is dropped; because the snippet falls back
            // to the text, in practice an entry is kept when either has content.
            if (!StringsKt.isBlank(snippet) || !StringsKt.isBlank(text)) {
                // The id falls back to the anchor, and to "search-<index>" when both are blank;
                // index is the position in the source array, skipped entries included.
                String string5 = entry.optString("id", StringsKt.isBlank(targetAnchor) ? "search-" + index : targetAnchor);
                String result = StringsKt.trim(string5).toString();
                String entryId = StringsKt.isBlank(result) ? "search-" + index : result;
                String displayText = StringsKt.isBlank(snippet) ? titleText : snippet;
                if (StringsKt.isBlank(targetAnchor)) {
                    targetAnchor = pageBlockId != null ? pageBlockId : "search-" + index;
                }
                String sourceBlockIdText = entry.optString("sourceBlockId", entry.optString("source_block_id", ""));
                String sourceBlockId = StringsKt.isBlank(sourceBlockIdText) ? null : sourceBlockIdText;
                String chapterIdText = entry.optString("chapterId", entry.optString("chapter_id", ""));
                String chapterId = StringsKt.isBlank(chapterIdText) ? null : chapterIdText;
                String chapterTitleText = entry.optString("chapterTitle", entry.optString("chapter_title", ""));
                String chapterTitle = StringsKt.isBlank(chapterTitleText) ? null : chapterTitleText;
                String hrefText = entry.optString("href", "");
                String href = StringsKt.isBlank(hrefText) ? null : hrefText;
                // The fragment comes from "fragment" or else "anchor", with a leading "#" removed.
                String fragmentText = entry.optString("fragment", entry.optString("anchor", ""));
                String fragmentValue = StringsKt.removePrefix(fragmentText, "#");
                String fragment = StringsKt.isBlank(fragmentValue) ? null : fragmentValue;
                JSONObject locator = entry.optJSONObject("locator");
                String searchLocatorJson;
                if (locator == null || (searchLocatorJson = locator.toString()) == null) {
                    JSONObject readiumLocator = entry.optJSONObject("readiumLocator");
                    searchLocatorJson = readiumLocator != null ? readiumLocator.toString() : null;
                    if (searchLocatorJson == null) {
                        searchLocatorJson = entry.optString("locatorJson", "");
                        if (StringsKt.isBlank(searchLocatorJson)) {
                            searchLocatorJson = null;
                        }
                    }
                }
                String highlightText = entry.optString("highlightText", entry.optString("highlight", StringsKt.take(text, 160)));
                if (StringsKt.isBlank(highlightText)) {
                    highlightText = null;
                }
                obj = new SearchResult(entryId, titleText, displayText, targetAnchor, pageNumber, pageNumber, pageBlockId, sourceBlockId, chapterId, chapterTitle, href, fragment, searchLocatorJson, highlightText);
            }
            if (obj != null) {
                destination.add(obj);
            }
        }
        return Collections.unmodifiableList(destination);
    }

    /**
     * Returns the value of the first key that is non-blank after trimming, trimmed; null when
     * every key is blank or absent.
     */
    public static String optFirstNonBlank(JSONObject value, String... keys) {
        for (String key : keys) {
            String str = value.optString(key, "");
            String trimmed = StringsKt.trim(str).toString();
            if (!StringsKt.isBlank(trimmed)) {
                return trimmed;
            }
        }
        return null;
    }

    /**
     * Keys are tried in order and the first positive result wins; a zero or negative value does
     * not stop the search. Numbers are truncated by intValue (3.9 gives 3, 0.5 gives 0 and is
     * skipped), and strings go through parseDigitsToInt, so "p. 12" gives 12.
     */
    public static Integer optPositiveInt(JSONObject value, String... keys) {
        for (String key : keys) {
            Integer parsed = null;
            if (value.has(key) && !value.isNull(key)) {
                Object raw = value.opt(key);
                if (raw instanceof Number) {
                    parsed = Integer.valueOf(((Number) raw).intValue());
                } else if (raw instanceof String) {
                    parsed = parseDigitsToInt((String) raw);
                }
                if (parsed != null && parsed.intValue() > 0) {
                    return parsed;
                }
            }
        }
        return null;
    }

    /** Reads the Latin, Persian and Arabic-Indic digits of value as a number; null unless positive. */
    public static Integer parseDigitsToInt(String value) {
        String trimmed = StringsKt.trim(value).toString();
        ArrayList<Character> digits = new ArrayList<>(trimmed.length());
        for (int i = 0; i < trimmed.length(); i++) {
            // Each digit is shifted to its ASCII form. Persian U+06F1 (1777) minus 1728 is 49, the
            // character '1', and Arabic-Indic U+0661 (1633) minus 1584 is also 49.
            int code = trimmed.charAt(i);
            Character digit = null;
            if (48 <= code && code < 58) {
                digit = (char) code;
            } else if (1776 <= code && code < 1786) {
                digit = (char) (code - 1728);
            } else if (1632 <= code && code < 1642) {
                digit = (char) (code - 1584);
            }
            digits.add(digit);
        }
        // Non-digit characters are simply dropped, so "1-2" reads as 12, not as a range.
        ArrayList<Character> nonNullDigits = new ArrayList<>();
        for (Character element : digits) {
            if (element != null) {
                nonNullDigits.add(element);
            }
        }
        // An empty string, a value too large for int or zero all give null.
        Integer parsed = StringsKt.toIntOrNull(TextUtils.join("", nonNullDigits));
        if (parsed != null && parsed.intValue() > 0) {
            return parsed;
        }
        return null;
    }

    /** Makes a title comparable: drops trailing page digits, unifies Arabic and Persian letters and strips separators. */
    public static String normalizeTitle(String title) {
        Pattern pattern = Pattern.compile("[0-9\u06f0-\u06f9\u0660-\u0669]+$");
        // Only the text before the first tab counts, and trailing digits are then removed; "Intro
        // 12" becomes "Intro ", and the space is removed below.
        String withoutPage = pattern.matcher(StringsKt.substringBefore(title, '\t', title)).replaceAll("");
        String working = StringsKt.replace(StringsKt.replace(withoutPage, (char) 1610, (char) 1740, false), (char) 1603, (char) 1705, false);
        // Whitespace, the zero-width non-joiner, the directional marks, ASCII and fullwidth
        // colons, the Arabic semicolon and comma, and commas, periods and ellipses are all
        // removed. "Chapter 1: Intro" becomes "Chapter1Intro". Case is kept, so comparisons stay
        // case-sensitive.
        Pattern pattern3 = Pattern.compile("[\\s\u200c\u200f\u200e:\uff1a\u061b\u060c,.\u2026]+");
        String strReplaceAll2 = pattern3.matcher(working).replaceAll("");
        return StringsKt.trim(strReplaceAll2).toString();
    }

    public static String joinPath(String prefix, String path) {
        // Exactly one slash joins the parts: ("free/", "/pages/") gives "free/pages/", ("", "x")
        // gives "x", and ("free", "") gives "free".
        return StringsKt.isBlank(prefix) ? path : StringsKt.isBlank(path) ? StringsKt.trimEnd(prefix, '/') : StringsKt.trimEnd(prefix, '/') + "/" + StringsKt.trimStart(path, '/');
    }

    /** Picks the block id a TOC entry should point to, falling back to the page id. */
    public static String resolveTargetHref(String targetTitle, Integer targetPage, String targetBlockId, String targetAnchor, String targetFragment, String keyScopeFragment, List<PageBlockTarget> pageBlocks) {
        int mapCapacity = MapsKt.mapCapacity(pageBlocks.size());
        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        // Blocks are indexed by id; when two blocks share an id, the later one replaces the
        // earlier.
        LinkedHashMap<String, PageBlockTarget> blocksById = new LinkedHashMap<>(capacity);
        for (PageBlockTarget block : pageBlocks) {
            blocksById.put(block.id, block);
        }
        // Explicit references are tried first, fragment before anchor before block id, and each is
        // checked by findExistingAnchor.
        String explicitFragmentTarget = findExistingAnchor(blocksById, targetPage, targetFragment);
        if (explicitFragmentTarget != null) {
            return explicitFragmentTarget;
        }
        String anchorTarget = findExistingAnchor(blocksById, targetPage, targetAnchor);
        if (anchorTarget != null) {
            return anchorTarget;
        }
        String explicitTarget = findExistingAnchor(blocksById, targetPage, targetBlockId);
        if (explicitTarget != null) {
            return explicitTarget;
        }
        String normalizedTarget = normalizeTitle(targetTitle);
        // Title matching looks only at blocks on the target page. When targetPage is null, the
        // blocks with no page number are used instead.
        List<PageBlockTarget> pageBlocks2 = new ArrayList<>();
        for (PageBlockTarget block : pageBlocks) {
            if (Intrinsics.areEqual(block.pageNumber, targetPage)) {
                pageBlocks2.add(block);
            }
        }
        for (PageBlockTarget block : pageBlocks2) {
            if (Intrinsics.areEqual(normalizeTitle(block.text), normalizedTarget)) {
                return block.id;
            }
        }
        // The containment pass matches in either direction. A blank normalized title is contained
        // in every text, so it matches the first block on the page with non-blank text.
        for (PageBlockTarget block : pageBlocks2) {
            String candidateText = normalizeTitle(block.text);
            if (!StringsKt.isBlank(candidateText)
                    && (StringsKt.contains(candidateText, normalizedTarget, false) || StringsKt.contains(normalizedTarget, candidateText, false))) {
                return block.id;
            }
        }
        // Only this last title pass excludes TOC blocks; the exact and containment passes above
        // can return a TOC block's id.
        for (PageBlockTarget block : pageBlocks) {
            if (Intrinsics.areEqual(block.pageNumber, targetPage) && !Intrinsics.areEqual(block.type, "toc_entry") && !Intrinsics.areEqual(block.sourceFeature, "word_auto_toc") && StringsKt.startsWith(normalizeTitle(block.text), normalizedTarget, false)) {
                return block.id;
            }
        }
        // The fallback fragment is returned trimmed and without "#", and only when it is not
        // blank.
        if (keyScopeFragment != null) {
            String strTrim = StringsKt.trim(StringsKt.removePrefix(keyScopeFragment, "#")).toString();
            if (!StringsKt.isBlank(strTrim)) {
                return strTrim;
            }
        }
        return null;
    }

    /** Returns the anchor unless it names a block on another page or a TOC block; unknown "toc_" anchors are dropped. */
    public static final String findExistingAnchor(LinkedHashMap<String, PageBlockTarget> blocksById, Integer pageNumber, String rawAnchor) {
        if (rawAnchor != null) {
            String anchor = StringsKt.trim(StringsKt.removePrefix(rawAnchor, "#")).toString();
            if (StringsKt.isBlank(anchor)) {
                anchor = null;
            }
            if (anchor != null) {
                PageBlockTarget block = blocksById.get(anchor);
                // An id with no known block is passed through, so anchors outside the page blocks
                // still work, except ids starting with "toc_", which loadBook generates for TOC
                // entries.
                if (block == null) {
                    if (!StringsKt.startsWith(anchor, "toc_", false)) {
                        return anchor;
                    }
                } else {
                    // The page check applies only when both the requested page and the block's
                    // page are known.
                    if (pageNumber != null) {
                        Integer blockPage = block.pageNumber;
                        if (blockPage != null && !blockPage.equals(pageNumber)) {
                            return null;
                        }
                    }
                    if (!Intrinsics.areEqual(block.type, "toc_entry") && !Intrinsics.areEqual(block.sourceFeature, "word_auto_toc")) {
                        return anchor;
                    }
                }
            }
        }
        return null;
    }

    /** Rethrows any throwable unchanged without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler demands no throws
        // clause, and the erased cast lets the original throwable, checked or not, propagate
        // unchanged.
        throw (T) thrown;
    }
}
