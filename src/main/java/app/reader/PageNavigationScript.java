/*
 * Turns a navigation request (page, anchor, locator JSON, highlight text, request id, page count)
 * into JavaScript that posts a navigation message inside the reader WebView. d builds a fresh
 * instance through p and runs s with Unit, and s does all the work. s reads and updates the shared
 * lastRequestId and lastKey states so that a repeated request is posted only once. Nothing is
 * posted while enabled is false, or when no page, anchor or locator is usable.
 */
package app.reader;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class PageNavigationScript extends z5.i_2 {
    public final Integer pageNumber;
    public final String anchor;
    public final String locatorJson;
    public final String highlightText;
    public final long requestId;
    public final Integer pageCount;
    public final MutableState enabled;
    public final MutableState lastRequestId;
    public final MutableState lastKey;
    public final MutableState webView;

    public PageNavigationScript(final Integer pageNumber, final String anchor, final String locatorJson,
            final String highlightText,
            final long requestId, final Integer pageCount, final MutableState enabled,
            final MutableState lastRequestId,
            final MutableState lastKey, final MutableState webView, Continuation continuation) {
        super(2, continuation);
        this.pageNumber = pageNumber;
        this.anchor = anchor;
        this.locatorJson = locatorJson;
        this.highlightText = highlightText;
        this.requestId = requestId;
        this.pageCount = pageCount;
        this.enabled = enabled;
        this.lastRequestId = lastRequestId;
        this.lastKey = lastKey;
        this.webView = webView;
    }

    @Override
    public final Object d(Object object, Object object2) {
        // Builds a copy bound to the given continuation through p and runs its body at once with
        // Unit as the incoming result. p does not use the object argument.
        PageNavigationScript script = (PageNavigationScript) p(object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        script.s(unit);
        return unit;
    }

    @Override
    public final Continuation p(Object object, Continuation continuation) {
        // Copies every captured value into a new instance. Only the continuation differs; the same
        // state holders are passed in, so both instances read and write the same states.
        return new PageNavigationScript(this.pageNumber, this.anchor, this.locatorJson,
                this.highlightText, this.requestId, this.pageCount, this.enabled, this.lastRequestId,
                this.lastKey,
                this.webView, continuation);
    }

    @Override
    public final Object s(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            // A page number counts only when it is above 0; 0 or a negative value is treated as no
            // page.
            Integer validPage = this.pageNumber;
            if (validPage == null || validPage.intValue() <= 0) {
                validPage = null;
            }
            String validAnchor = this.anchor;
            if (validAnchor == null || StringsKt.isBlank(validAnchor)) {
                validAnchor = null;
            }
            String locator = this.locatorJson;
            String validLocator;
            // The locator is trimmed before the blank check, and the trimmed text is what gets
            // hashed into the key and quoted into the script.
            if (!(locator == null || (locator = StringsKt.trim(locator).toString()) == null || StringsKt.isBlank(locator))) {
                validLocator = locator;
            } else {
                validLocator = null;
            }
            String highlight = this.highlightText;
            String validHighlight;
            // Highlight text is trimmed and kept only if it has at least 2 characters, so a single
            // letter is dropped.
            if (!(highlight == null || (highlight = StringsKt.trim(highlight).toString()) == null || highlight.length() < 2)) {
                validHighlight = highlight;
            } else {
                validHighlight = null;
            }
            // Highlight text alone cannot trigger navigation; at least one of page, anchor or
            // locator must survive the checks above.
            if (!(validPage == null && validAnchor == null && validLocator == null)) {
                MutableState requestState = this.lastRequestId;
                // A positive requestId equal to the stored one means this request was already
                // handled. Ids of 0 or below skip this check and rely only on the key comparison.
                if (this.requestId <= 0L || this.requestId != ((Number) requestState.getValue()).longValue()) {
                    // Identical navigation requests are posted only once
                    String requestKey = String.join("|", new String[]{String.valueOf(this.requestId), String.valueOf(validPage != null ? validPage.intValue() : 0), String.valueOf(this.pageCount), validAnchor != null ? validAnchor : "", String.valueOf((validLocator != null ? validLocator : "").hashCode()), validHighlight != null ? validHighlight : ""});
                    // The key joins the id, the page (0 if absent), pageCount ("null" if absent),
                    // the anchor, the locator's hash and the highlight with "|". For id 7, page 3,
                    // count 10, anchor ch2 and nothing else, the key is 7|3|10|ch2|0|, because the
                    // empty locator hashes to 0.
                    MutableState keyState = this.lastKey;
                    if (!requestKey.equals(keyState.getValue())) {
                        // The key, and a positive id, are stored before the WebView is looked up.
                        // A request that arrives while no WebView is set is still recorded, so the
                        // same request will not be posted later.
                        keyState.setValue(requestKey);
                        if (this.requestId > 0L) {
                            requestState.setValue(Long.valueOf(this.requestId));
                        }

                        WebView target = (WebView) this.webView.getValue();
                        if (target != null) {
                            int page = validPage != null ? validPage.intValue() : 1;
                            // Unset values are inlined as the JavaScript literal null. Set values
                            // go through WebViewScripts.quote, and its result is inlined.
                            String safeAnchor = "null";
                            String safeHighlight = "null";
                            String safeLocator = "null";
                            if (validAnchor != null) {
                                if (StringsKt.isBlank(validAnchor)) {
                                    validAnchor = null;
                                }
                                if (validAnchor != null) {
                                    safeAnchor = WebViewScripts.quote(validAnchor);
                                }
                            }

                            if (validHighlight != null) {
                                if (StringsKt.isBlank(validHighlight)) {
                                    validHighlight = null;
                                }
                                if (validHighlight != null) {
                                    safeHighlight = WebViewScripts.quote(validHighlight);
                                }
                            }

                            if (validLocator != null) {
                                if (StringsKt.isBlank(validLocator)) {
                                    validLocator = null;
                                }
                                if (validLocator != null) {
                                    safeLocator = WebViewScripts.quote(validLocator);
                                }
                            }

                            Integer total = this.pageCount;
                            int totalPages;
                            // totalPages uses pageCount only when it is above 1 and otherwise
                            // falls back to the page being requested: pageCount 20 gives 20, while
                            // pageCount null or 1 with page 5 gives 5.
                            if (total != null) {
                                if (total.intValue() <= 1) {
                                    total = null;
                                }
                                if (total != null) {
                                    totalPages = total.intValue();
                                } else if (page < 1) {
                                    totalPages = 1;
                                } else {
                                    totalPages = page;
                                }
                            } else if (page < 1) {
                                totalPages = 1;
                            } else {
                                totalPages = page;
                            }

                            // The script builds one message object and sends it with
                            // window.postMessage to any origin ('*'). The page and the total are
                            // each sent under two keys and the anchor under four, so page code
                            // reading any of these names sees the same value.
                            StringBuilder builder = new StringBuilder().append("\n        (function(){\n          var anchor=");
                            builder.append(safeAnchor);
                            builder.append(";\n          var highlightText=");
                            builder.append(safeHighlight);
                            builder.append(";\n          window.postMessage({\n            type:'ketabnow.android.navigate',\n            pageNumber:");
                            builder.append(page);
                            builder.append(",\n            page:");
                            builder.append(page);
                            builder.append(",\n            pageCount:");
                            builder.append(totalPages);
                            builder.append(",\n            totalPages:");
                            builder.append(totalPages);
                            builder.append(",\n            anchor:anchor,\n            blockId:anchor,\n            pageBlockId:anchor,\n            fragment:anchor,\n            highlightText:highlightText,\n            locatorJson:"
                    );
                            builder.append(safeLocator);
                            // locator carries the parsed form of locatorJson. It is null when the
                            // locator is absent and also when JSON.parse throws, so a malformed
                            // locator does not stop the message from being posted.
                            builder.append(",\n            locator:(function(){try{return ");
                            builder.append(safeLocator);
                            builder.append("?JSON.parse(");
                            builder.append(safeLocator);
                            builder.append("):null;}catch(e){return null;}})(),\n            requestId:");
                            builder.append(this.requestId);
                            builder.append(",\n            source:'android-native-navigation'\n          },'*');\n        })();\n    ");
                            // trimIndent strips the template's common leading indentation. No
                            // callback is given, so the evaluation result is not received.
                            target.evaluateJavascript(StringsKt.trimIndent(builder.toString()), null);
                        }

                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
