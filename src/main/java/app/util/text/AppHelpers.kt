/*
 * Static helpers, callable from Java through @JvmStatic, that join strings, append to a caller's
 * StringBuilder, write log lines, and build intents, layout params, maps and camera surface
 * combinations. Others post events, listener errors and toast tasks. The object has no fields, so
 * calls share no state beyond the arguments passed in. Many builder helpers mutate the builder
 * they receive and return its whole text, so earlier content stays in the result. Several instead
 * return a fresh empty StringBuilder, HashMap or SurfaceCombination for the caller to fill next.
 */
package app.util.text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.model.event.ErrorInfo
import app.util2.ToastRunnable
import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper
import cn.jpush.android.helper.Logger
import com.tencent.open.utils.Util
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.king.zxing.ViewfinderView
import com.lzy.okgo.db.ColumnEntity
import com.lzy.okgo.utils.OkLogger
import com.umeng.commonsdk.debug.UMLogUtils
import app.photo.PictureHelper
import com.xujiaji.happybubble.BubbleLayout
import java.io.File
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import kotlin.jvm.internal.Intrinsics
import org.conscrypt.OpenSSLProvider
import org.greenrobot.eventbus.EventBus

object AppHelpers {
    /**
     * Kotlin's nullable string plus turns a null operand into the text "null", so
     * concatStrings(null, "a") gives "nulla" instead of throwing.
     */
    @JvmStatic
    fun concatStrings(left: String?, right: String?): String {
        return left + right
    }

    /**
     * The left part must be non-null because it seeds the builder, while a null right part is
     * appended as "null".
     */
    @JvmStatic
    fun concatWithBuilder(left: String, right: String?): String {
        return StringBuilder(left).append(right).toString()
    }

    @JvmStatic
    fun concatObject(prefix: String?, value: Any?): String {
        return prefix + value
    }

    @JvmStatic
    fun concatFile(prefix: String?, value: File?): String {
        return prefix + value
    }

    /**
     * Each part goes through its toString, so a null fragment shows up as "null" between prefix
     * and suffix.
     */
    @JvmStatic
    fun concatFragment(prefix: String?, value: Fragment?, suffix: String?): String {
        return prefix + value + suffix
    }

    @JvmStatic
    fun concatStringInt(prefix: String?, value: Int): String {
        return prefix + value
    }

    @JvmStatic
    fun concatStringLong(prefix: String?, value: Long): String {
        return prefix + value
    }

    @JvmStatic
    fun concatStringIntString(prefix: String?, value: Int, suffix: String?): String {
        return prefix + value + suffix
    }

    /**
     * Operands are joined left to right as text and never added numerically: ("w=", 3, ",h=", 4)
     * gives "w=3,h=4".
     */
    @JvmStatic
    fun concatMixedFour(prefix: String?, value: Int, middle: String?, value2: Int): String {
        return prefix + value + middle + value2
    }

    @JvmStatic
    fun concatMixedFive(prefix: String?, value: Int, middle: String?, value2: Int, suffix: String?): String {
        return prefix + value + middle + value2 + suffix
    }

    @JvmStatic
    fun concatTriple(first: String?, second: String?, third: String?): String {
        return first + second + third
    }

    @JvmStatic
    fun concatTripleWithBuilder(first: String, second: String?, third: String?): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun concatFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String {
        return first + second + third + fourth + fifth
    }

    @JvmStatic
    fun concatClass(prefix: String?, value: Class<*>?): String {
        return prefix + value
    }

    @JvmStatic
    fun concatUri(prefix: String?, value: Uri?): String {
        return prefix + value
    }

    /**
     * 转换为拼音并转成大写, 两个消息用于空值检查.
     */
    @JvmStatic
    fun toUpperPinyin(text: String?, separator: String?, format: PinyinFormat?, valueMessage: String?, upperMessage: String?): String {
        // The converter's output can be null for input it cannot handle, so the next check throws
        // a NullPointerException naming valueMessage before any case change happens.
        val pinyin: String? = PinyinHelper.convertToPinyinString(text, separator, format)
        Intrinsics.checkNotNullExpressionValue(pinyin, valueMessage)
        // Upper-casing follows the device's default locale, so the same pinyin text can map to
        // different capitals on devices with different locale settings.
        val upper: String = pinyin!!.uppercase(Locale.getDefault())
        Intrinsics.checkNotNullExpressionValue(upper, upperMessage)
        return upper
    }

    /**
     * Mutates dest in place and returns nothing, so callers read the result from their own
     * builder.
     */
    @JvmStatic
    fun appendThreeStrings(dest: StringBuilder, first: String?, second: String?, third: String?) {
        dest.append(first).append(second).append(third)
    }

    @JvmStatic
    fun appendFourStrings(dest: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        dest.append(first).append(second).append(third).append(fourth)
    }

    /**
     * The returned string holds everything already in dest as well, not just the four new parts.
     */
    @JvmStatic
    fun appendFourStringsBuilder(dest: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String? {
        dest.append(first).append(second).append(third).append(fourth)
        return dest.toString()
    }

    @JvmStatic
    fun appendTwoStrings(dest: StringBuilder, first: String?, second: String?): String {
        dest.append(first).append(second)
        return dest.toString()
    }

    @JvmStatic
    fun appendStringTwoChars(dest: StringBuilder, prefix: String?, first: Char, second: Char): String {
        dest.append(prefix).append(first).append(second)
        return dest.toString()
    }

    @JvmStatic
    fun appendStringChar(dest: StringBuilder, prefix: String?, ending: Char): String {
        dest.append(prefix).append(ending)
        return dest.toString()
    }

    @JvmStatic
    fun appendStringCharString(dest: StringBuilder, prefix: String?, middle: Char, ending: String?) {
        dest.append(prefix).append(middle).append(ending)
    }

    @JvmStatic
    fun appendIntChar(dest: StringBuilder, value: Int, ending: Char): String {
        dest.append(value).append(ending)
        return dest.toString()
    }

    @JvmStatic
    fun appendIntString(dest: StringBuilder, value: Int, ending: String?): String {
        dest.append(value).append(ending)
        return dest.toString()
    }

    @JvmStatic
    fun appendLongString(dest: StringBuilder, value: Long, ending: String?): String {
        dest.append(value).append(ending)
        return dest.toString()
    }

    @JvmStatic
    fun appendStringsAndGet(dest: StringBuilder, prefix: String?, infix: String?, ending: String?): String? {
        dest.append(prefix).append(infix).append(ending)
        return dest.toString()
    }

    @JvmStatic
    fun appendIntAndStrings(dest: StringBuilder, value: Int, middle: String?, ending: String?) {
        dest.append(value).append(middle).append(ending)
    }

    @JvmStatic
    fun appendIntStringIntString(dest: StringBuilder, value: Int, middle: String?, value2: Int, ending: String?) {
        dest.append(value).append(middle).append(value2).append(ending)
    }

    /**
     * The provider entry for key receives the builder's full text at this moment, including
     * anything the caller put there before.
     */
    @JvmStatic
    fun appendAndPutProvider(dest: StringBuilder, first: String?, second: String?, provider: OpenSSLProvider, key: String?) {
        dest.append(first).append(second)
        provider.put(key, dest.toString())
    }

    @JvmStatic
    fun newBuilderWithString(value: String?): StringBuilder {
        return StringBuilder().append(value)
    }

    @JvmStatic
    fun newBuilderWithChar(value: Char): StringBuilder {
        return StringBuilder().append(value)
    }

    /**
     * The three offsets are summed before the lookup with no bounds check here: base 10, extra 2
     * and index 3 read position 15. A large sum can wrap around as Int overflow.
     */
    @JvmStatic
    fun charAtLexer(base: Int, extra: Int, index: Int, lexer: JSONLexerBase): Char {
        return lexer.charAt(base + extra + index)
    }

    @JvmStatic
    fun charAtScanner(base: Int, extra: Int, index: Int, scanner: JSONScanner): Char {
        return scanner.charAt(base + extra + index)
    }

    @JvmStatic
    fun actionIntent(action: String?): Intent {
        // Only the action is set; the intent has no component, package or data.
        return Intent().apply {
            this.action = action
        }
    }

    @JvmStatic
    fun packageIntent(action: String?, packageName: String?): Intent {
        // Restricting the package limits delivery to components of that one app.
        return Intent(action).apply {
            setPackage(packageName)
        }
    }

    /**
     * Registers two name-to-class entries on the provider, then returns a new empty builder
     * unrelated to those entries.
     */
    @JvmStatic
    fun putDigestClasses(provider: OpenSSLProvider, name: String?, className: String?, altName: String?, altClass: String?): StringBuilder {
        provider.put(name, className)
        provider.put(altName, altClass)
        return StringBuilder()
    }

    @JvmStatic
    fun newBuilderTwoStrings(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic
    fun newBuilderThreeStrings(first: String?, second: String?, third: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third)
    }

    @JvmStatic
    fun newBuilderStringIntString(first: String?, value: Int, second: String?): StringBuilder {
        return StringBuilder().append(first).append(value).append(second)
    }

    @JvmStatic
    fun newBuilderFiveStrings(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }

    @JvmStatic
    fun newBuilderFromString(base: String, extra: String?): StringBuilder {
        return StringBuilder(base).append(extra)
    }

    @JvmStatic
    fun newBuilderMixed(first: String?, number: Int, second: String?, moreNumber: Int, third: String?): StringBuilder {
        return StringBuilder().append(first).append(number).append(second).append(moreNumber).append(third)
    }

    /**
     * Computed as base * scale + factor + offset: 3, 1000, 5 and 2 give 3007. Long overflow wraps
     * silently.
     */
    @JvmStatic
    fun computeLongScaled(base: Long, scale: Long, factor: Long, offset: Long): Long {
        return base * scale + factor + offset
    }

    /**
     * The baseline is subtracted before scaling: base 10, baseline 4, factor 3 and addend 1 give
     * (10 - 4) * 3 + 1 = 19.
     */
    @JvmStatic
    fun scaledOffset(base: Int, baseline: Int, factor: Int, addend: Int): Int {
        return (base - baseline) * factor + addend
    }

    /**
     * Same shape in floating point: base 2.0, slope 0.5, factor 4.0 and delta 1.0 give 7.0.
     */
    @JvmStatic
    fun linearInterpolate(base: Float, slope: Float, factor: Float, delta: Float): Float {
        return (base - slope) * factor + delta
    }

    @JvmStatic
    fun linearLayoutParams(view: LinearLayout, color: Int, width: Int, height: Int): LinearLayout.LayoutParams {
        // Colours the passed view as a side effect; the returned params are not attached to it, so
        // the caller must apply them.
        view.setBackgroundColor(color)
        return LinearLayout.LayoutParams(width, height)
    }

    @JvmStatic
    fun relativeLayoutParams(width: Int, height: Int, rule: Int, target: Int): RelativeLayout.LayoutParams {
        // Adds one rule tying the new params to target, which the rule uses as the subject,
        // typically an anchor view id.
        return RelativeLayout.LayoutParams(width, height).apply {
            addRule(rule, target)
        }
    }

    /**
     * The fallback is computed from getOffset through PictureHelper.dpToPx on every call, but is
     * used only when the attribute at index is missing from the array.
     */
    @JvmStatic
    fun dimensionOffset(context: BubbleLayout, getOffset: Float, array: TypedArray, index: Int): Int {
        return array.getDimensionPixelOffset(
            index,
            PictureHelper.dpToPx(context.context, getOffset)
        )
    }

    /**
     * The parameter named value is passed to TypedValue.applyDimension as the unit and major as
     * the amount. With the dip unit, 2f on a density of 3.0 gives 6f, used only when the attribute
     * is absent.
     */
    @JvmStatic
    fun dimensionFromView(view: ViewfinderView, value: Int, major: Float, array: TypedArray, index: Int): Float {
        return array.getDimension(
            index,
            TypedValue.applyDimension(
                value,
                major,
                view.resources.displayMetrics
            )
        )
    }

    /**
     * previewCombo receives two configs in order, preview format and size first, then image format
     * and size. It is target that joins configs, not previewCombo, and the returned combination is
     * new and empty.
     */
    @JvmStatic
    fun buildSurfaceCombination(format: SurfaceConfig.ConfigType, previewSize: SurfaceConfig.ConfigSize, previewCombo: SurfaceCombination, imageFormat: SurfaceConfig.ConfigType, imageSize: SurfaceConfig.ConfigSize, configs: java.util.ArrayList<SurfaceCombination?>, target: SurfaceCombination?): SurfaceCombination {
        previewCombo.addSurfaceConfig(SurfaceConfig.create(format, previewSize))
        previewCombo.addSurfaceConfig(SurfaceConfig.create(imageFormat, imageSize))
        configs.add(target)
        return SurfaceCombination()
    }

    /**
     * Single-config form of the helper above: one config goes into combination, target is added to
     * configs, and a fresh empty combination comes back.
     */
    @JvmStatic
    fun buildSingleSurfaceCombination(format: SurfaceConfig.ConfigType, size: SurfaceConfig.ConfigSize, combination: SurfaceCombination, configs: java.util.ArrayList<SurfaceCombination?>, target: SurfaceCombination?): SurfaceCombination {
        combination.addSurfaceConfig(SurfaceConfig.create(format, size))
        configs.add(target)
        return SurfaceCombination()
    }

    @JvmStatic
    fun newTwoEntryMap(owner: Any?, firstKey: String?, firstValue: String?, secondKey: String?, secondValue: String?): LinkedHashMap<Any?, Any?> {
        // Throws NullPointerException when owner is null, before any map is created.
        Objects.requireNonNull(owner)
        // A LinkedHashMap keeps insertion order; if both keys are equal, the second value
        // overwrites the first and the map holds one entry.
        val map = LinkedHashMap<Any?, Any?>()
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
        return map
    }

    @JvmStatic
    fun addAndNewPair(list: MutableList<Any?>, item: ColumnEntity?, first: String?, second: String?): ColumnEntity {
        // The item is appended as is, and the new entity built from first and second is not added
        // to the list.
        list.add(item)
        return ColumnEntity(first, second)
    }

    @JvmStatic
    fun notifyListener(errorCode: Int, message: String?, source: String?, listener: IUiListener) {
        // The listener's onError runs synchronously on the calling thread with the code, message
        // and source wrapped in one UiError.
        listener.onError(UiError(errorCode, message, source))
    }

    @JvmStatic
    fun putStringPref(prefs: SharedPreferences, key: String?, value: String?) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun postCustomEvent(type: Int, bus: EventBus) {
        // Delivery to subscribers follows each subscriber's own EventBus thread mode.
        bus.post(ErrorInfo(type))
    }

    @JvmStatic
    fun logElapsedTime(start: Long, builder: StringBuilder, suffix: String?, tag: String?) {
        // Elapsed milliseconds come from the wall clock: start 1000 and a current time of 1250
        // append "250" and then the suffix. The builder keeps this text after the call.
        builder.append(System.currentTimeMillis() - start).append(suffix)
        OkLogger.d(tag, builder.toString())
    }

    @JvmStatic
    fun getFromEnd(list: List<*>, offsetFromEnd: Int): Any? {
        // An offset of 1 reads the last element. An offset of 0 reads index size, and an offset
        // larger than size gives a negative index; both throw IndexOutOfBoundsException.
        return list[list.size - offsetFromEnd]
    }

    @JvmStatic
    fun isEmptyAfterReplace(token: String, replacement: String, target: String): Boolean {
        // Strips leading and trailing characters at or below a space, then replaces every
        // occurrence of replacement with target. For example, " -- " with "-" replaced by ""
        // leaves nothing, so the result is true.
        return TextUtils.isEmpty(token.trim { it <= ' ' }.replace(replacement, target))
    }

    @JvmStatic
    fun matchesPattern(regex: String, input: String?): Boolean {
        // The regex is compiled on every call, and matches() requires the whole input to match:
        // "\\d+" accepts "123" but not "123a".
        return Pattern.compile(regex).matcher(input).matches()
    }

    @JvmStatic
    fun fileExists(path: String): Boolean {
        // Also true when the path names a directory rather than a regular file.
        return File(path).exists()
    }

    @JvmStatic
    fun logDebugInt(message: String?, value: Int, tag: String?) {
        Log.d(tag, message + value)
    }

    @JvmStatic
    fun logIntValue(message: String?, value: Int, tag: String?) {
        Log.d(tag, message + value)
    }

    @JvmStatic
    fun logErrorException(message: String?, exception: Exception?, tag: String?) {
        Log.e(tag, message + exception)
    }

    @JvmStatic
    fun logInfoThrowable(message: String?, throwable: Throwable?, tag: String?) {
        Log.i(tag, message + throwable)
    }

    /**
     * Goes through the push library's Logger instead of android.util.Log, so output follows that
     * logger's own settings.
     */
    @JvmStatic
    fun logWarnThrowable(message: String?, throwable: Throwable?, tag: String?) {
        Logger.w(tag, message + throwable)
    }

    @JvmStatic
    fun logErrorThrowable(message: String?, throwable: Throwable?, tag: String?) {
        Log.e(tag, message + throwable)
    }

    @JvmStatic
    fun logDebugThrowable(message: String?, throwable: Throwable?, tag: String?) {
        Log.d(tag, message + throwable)
    }

    @JvmStatic
    fun logVerboseFragment(message: String?, value: Fragment?, tag: String?) {
        Log.v(tag, message + value)
    }

    @JvmStatic
    fun logErrorMessage(error: Exception, builder: StringBuilder, tag: String?) {
        // An exception without a message appends the text "null". The builder keeps the appended
        // message after logging.
        builder.append(error.message)
        Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun logDebugError(error: Throwable, builder: StringBuilder, tag: String?) {
        builder.append(error.message)
        Log.d(tag, builder.toString())
    }

    @JvmStatic
    fun logWarnMessage(error: Throwable, builder: StringBuilder, tag: String?) {
        builder.append(error.message)
        Logger.w(tag, builder.toString())
    }

    @JvmStatic
    fun logInfoMessage(error: Throwable, builder: StringBuilder, tag: String?) {
        builder.append(error.message)
        Log.i(tag, builder.toString())
    }

    @JvmStatic
    fun logDebugMessage(error: Exception, builder: StringBuilder, tag: String?) {
        builder.append(error.message)
        Log.d(tag, builder.toString())
    }

    @JvmStatic
    fun logExceptionMessage(error: Exception, builder: StringBuilder, tag: String?) {
        builder.append(error.message)
        Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun logWarnMessageDeep(error: Throwable, builder: StringBuilder, tag: String?) {
        builder.append(error.message)
        // Same as logWarnMessage except that it calls Logger.ww instead of Logger.w.
        Logger.ww(tag, builder.toString())
    }

    @JvmStatic
    fun putAndNewHashMap(map: MutableMap<Any?, Any?>, key: String?, value: HashMap<*, *>?): HashMap<Any?, Any?> {
        // Any value already stored under key is replaced. The returned HashMap is new and empty,
        // not the one just stored.
        map.put(key, value)
        return HashMap()
    }

    @JvmStatic
    fun putComputedAndLog(source: LinkedHashMap<Any?, Any?>?, key: String?, target: LinkedHashMap<Any?, Any?>, targetKey: String?, message: String?, logged: LinkedHashMap<*, *>?, tag: String?) {
        // Throws NullPointerException when source is null, and NoSuchElementException from
        // getValue when key is absent, in which case nothing is copied or logged.
        target.put(targetKey, source!!.getValue(key))
        // Logs the logged map's toString, which need not be the map just changed.
        Log.i(tag, message + logged)
    }

    @JvmStatic
    fun visitMethodInsnNewBuilder(mv: MethodWriter, op: Int, type: String?, file: String?, desc: String?): StringBuilder {
        // Emits one method-call instruction into the writer's bytecode, then hands back an empty
        // builder.
        mv.visitMethodInsn(op, type, file, desc)
        return StringBuilder()
    }

    @JvmStatic
    fun appendUrl(base: String?, builder: StringBuilder): String? {
        builder.append(UMLogUtils.makeUrl(base))
        return builder.toString()
    }

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String? {
        // A missing adapter or layout manager prints as "null" in the label rather than failing.
        builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
        return builder.toString()
    }

    @JvmStatic
    fun appendClassName(target: Class<*>, builder: StringBuilder): String? {
        // Class.name is the binary name, so nested classes appear with '$', as in "a.Outer$Inner".
        builder.append(target.name)
        return builder.toString()
    }

    @JvmStatic
    fun appendExceptionMessage(error: Exception, builder: StringBuilder): String? {
        builder.append(error.message)
        return builder.toString()
    }

    @JvmStatic
    fun appendSimpleClassName(target: Class<*>, builder: StringBuilder, suffix: String?): String? {
        // simpleName drops the package and is empty for anonymous classes, leaving just the
        // suffix.
        builder.append(target.simpleName).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun postTeamTask(target: Activity?, message: String?, duration: Int, handler: Handler) {
        // The toast task runs later on the handler's looper thread, not inside this call.
        handler.post(ToastRunnable(target, message, duration))
    }

    @JvmStatic
    fun postActivityTask(target: Activity?, message: String?, duration: Int, handler: Handler) {
        handler.post(ToastRunnable(target, message, duration))
    }

    @JvmStatic
    fun postContextTask(target: Context?, message: String?, duration: Int, handler: Handler) {
        handler.post(ToastRunnable(target, message, duration))
    }

    @JvmStatic
    fun appendBooleanStrings(tag: Boolean, builder: StringBuilder, after: String?, before: String?) {
        // Appends "true" or "false", then after, then before, in that order.
        builder.append(tag.toString()).append(after).append(before)
    }

    @JvmStatic
    fun appendLengthModulo(text: String, flags: Int, builder: StringBuilder) {
        // Appends the remainder of the text length divided by flags: length 10 and flags 3 append
        // 1. Zero flags throws ArithmeticException.
        builder.append(text.length % flags)
    }

    @JvmStatic
    fun appendBase64(text: String?, flags: Int, builder: StringBuilder, buffer: StringBuffer) {
        // With Base64.DEFAULT the encoded text is line-wrapped and ends in a newline, whereas
        // Base64.NO_WRAP gives a single line.
        builder.append(Base64.encodeToString(Util.getBytesUTF8(text), flags))
        // The buffer receives the builder's whole content, including text appended before this
        // call.
        buffer.append(builder.toString())
    }

    @JvmStatic
    fun failCompleterCanceled(message: String, completer: CallbackToFutureAdapter.Completer<*>) {
        // Completes the future exceptionally with a cancellation that carries message. If the
        // completer was already set, setException returns false and the earlier outcome stands.
        completer.setException(CameraControl.OperationCanceledException(message))
    }
}
