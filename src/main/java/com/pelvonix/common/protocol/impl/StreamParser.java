/*
 * Maps an object's Serialize-annotated fields and get/set methods to and from a byte array, each
 * member occupying a slot given by its annotation's offset and size. decode stores the target, the
 * input and a lazily built bit string in instance fields, takes endianness and the byte-or-bit
 * unit from the class annotation, then parses each annotated field and setter through parseValue
 * into the object. encode_2 reads each annotated field and getter, turns the value into bytes with
 * toBytes, writes it at its offset, tracks the furthest end in bytes_len and can add a length
 * segment before trimming the buffer. Both directions keep their working state in instance fields,
 * so one instance must not run two calls at once.
 */
package com.pelvonix.common.protocol.impl;

import com.pelvonix.common.logger.Logger;
import com.pelvonix.common.protocol.Parser;
import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.common.util.ByteArrayUtil;
import com.pelvonix.common.util.DateUtil;
import com.pelvonix.smp.util.NumberUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * 字节流解析
 * <p/>
 * <p>
 * <ol>
 * <li>支持BigEndian,LittleEndian编码</li>
 * <li>支持GetMethod方法解析</li>
 * <li>支持SetMethod方法解析</li>
 * <li>支持Field直接设置</li>
 * <li>支持继承父类Field方法</li>
 * <li>支持手动取出bit</li>
 * </ol>
 */

public class StreamParser<T> implements Parser<T, byte[]> {

    /** 是否是大端模式，默认是 */
    private boolean isBigEndian = true;

    /** 临时存储对象 */
    private T t;
    /** 原始字节流 */
    private byte[] bytes;
    /** 当前解析字节数 */
    private int bytes_len = 0;

    /** 原始 bit 流，由byte[]转换 */
    private String binary = null;
    /** 日志输出 */
    private Logger log;
    /** 是否解析父类字段 */
    private boolean containSuper = true;

    /** 日志输出 */
    public StreamParser<T> setLog(Logger log) {
        // Without a logger, decode prints per-member failures to standard error, while the
        // setter-invoke, field-set and encode paths drop their exceptions without any output.
        this.log = log;
        return this;
    }

    /** 是否解析父类字段 */
    public StreamParser<T> containSuper(boolean containSuper) {
        // True uses getFields/getMethods, which return only public members but include inherited
        // ones; false uses the declared variants, which return this class's own members of any
        // access but none inherited. No setAccessible call is made, so a non-public member reached
        // that way fails with IllegalAccessException, which is logged.
        this.containSuper = containSuper;
        return this;
    }


    @Override
    public byte[] encode(Object obj) {
       // The cast to T is unchecked and erased, so any object reaches encode_2; whether anything
       // is written depends only on its class carrying Serialize.
       return encode_2((T)obj);
    }

    @Override
    public void decode(T obj, byte[] bytes) {
        // The target and input go into instance fields that every helper below reads, which is why
        // they must be set before any member is parsed.
        Class<?> clazz;
        // 临时存储
        this.t = obj;
        this.bytes = bytes;
        // binary is cleared so the first bit-unit member rebuilds the bit string from the new
        // input instead of reusing the one left by an earlier decode.
        this.binary = null;
        clazz = obj.getClass();
        Serialize serialize = null;
        // The class annotation drives everything: its unit() picks byte or bit parsing for every
        // member and its sign() is the default sign. Without it serialize stays null, each
        // member's parse throws, the catch below logs it and nothing is set; isBigEndian also
        // keeps whatever an earlier call left.
        if (clazz.isAnnotationPresent(Serialize.class)) {
            serialize = (Serialize) clazz.getAnnotation(Serialize.class);
            this.isBigEndian = serialize.isBigEndian();
        }
        // 取出属性，这里要考虑继承的情况
        Field[] files;
        if (containSuper) {
            files = clazz.getFields();
        } else {
            files = clazz.getDeclaredFields();
        }
        // 循环处理每一个Field
        for (Field field : files) {
            // Each member gets its own try, so one failing member is logged and the remaining
            // fields and setters are still parsed. Fields are handled before setters, so a setter
            // whose slot overlaps a field's can overwrite what the field received.
            if (field.isAnnotationPresent(Serialize.class)) {
                try {
                    setFieldValue(serialize, field);
                } catch (Throwable e) {
                    if (log != null) log.e(e);
                    else e.printStackTrace();
                }
            }
        }
        Method[] methods;
        if (containSuper) {
            methods = clazz.getMethods();
        } else {
            methods = clazz.getDeclaredMethods();
        }
        // 循环处理每一个method
        for (Method method : methods) {
            // Only setters that also carry Serialize are used; getMethods returns methods in no
            // fixed order, so setters with overlapping slots have no fixed winner.
            if (isSetter(method)) {
                // 取得属性
                if (method.isAnnotationPresent(Serialize.class)) {
                    try {
                        setMethodValue(serialize, method);
                    } catch (Throwable e) {
                        if (log != null) log.e(e);
                        else e.printStackTrace();
                    }
                }
            }
        }
    }


    /** method解析 */
    private void setMethodValue(Serialize serialize, Method method) {
        Object value = null;
        Serialize filed_serialize_objs = method.getAnnotation(Serialize.class);
        Class<?>[] parameterTypes = method.getParameterTypes();
        // The single parameter's type picks the parse branch, just as the field type does in the
        // field path; methods with any other parameter count are skipped without a log entry.
        if (parameterTypes.length == 1) {
            // The unit is lower-cased before comparing, so "BYTE" and "Bit" match too; any other
            // unit leaves value null and the null check below then skips the invoke.
            if ("byte".equals(serialize.unit().toLowerCase(Locale.CHINA))) {
                value = parseValue(bytes, serialize.sign(), filed_serialize_objs, parameterTypes[0]);
            } else if ("bit".equals(serialize.unit().toLowerCase(Locale.CHINA))) {
                // The bit string is built once per decode and shared by all bit-unit members,
                // since each of them reads from the whole input.
                if (binary == null) {
                    binary = ByteArrayUtil.toBinary(this.bytes);
                }
                value = parseValue(this.binary, serialize.sign(), filed_serialize_objs, parameterTypes[0]);
            }
            // 设置属性值
            try {
                if (log != null) log.t("set " + method.getName() + "=" + value);
                // A null value means the slot lay outside the input or the type has no parse
                // branch, so the setter is not called and the object keeps its current value.
                if (value == null) return;
                method.invoke(t, new Object[]{value});
            } catch (IllegalAccessException e) {
                if (log != null) log.e(e);
            } catch (IllegalArgumentException e) {
                if (log != null) log.e(e);
            } catch (InvocationTargetException e) {
                if (log != null) log.e(e);
            }
        }
    }

    /** filed解析 */
    private void setFieldValue(Serialize serialize, Field field) {
        Object value = null;
        // The member's own annotation supplies offset, size, coefficient, increment, limits and
        // charset, while sign and unit are passed from the class annotation.
        Serialize filed_serialize_objs = field.getAnnotation(Serialize.class);
        // Same unit choice as the setter path; here a null value reaches the typed setter below,
        // which ignores null, so the field keeps its current value.
        if ("byte".equals(serialize.unit().toLowerCase(Locale.CHINA))) {
            value = parseValue(this.bytes, serialize.sign(), filed_serialize_objs, field.getType());
        } else if ("bit".equals(serialize.unit().toLowerCase(Locale.CHINA))) {
            if (binary == null) {
                binary = ByteArrayUtil.toBinary(this.bytes);
            }
            value = parseValue(this.binary, serialize.sign(), filed_serialize_objs, field.getType());
        }
        // 设置属性值
        try {
            if (log != null) log.t("set " + field.getName() + "=" + value);
            setFieldValue(field, value);
        } catch (IllegalArgumentException e) {
            if (log != null) log.e(e);
        } catch (IllegalAccessException e) {
            if (log != null) log.e(e);
        }
    }

    /** 二进制转换 byte[] */
    private byte[] binaryToByteArray(String binaryStr) {
        // Groups bits from the right end, eight per byte, so the leftmost byte may hold fewer
        // bits. For "1000000001" (10 bits) the array has 2 bytes: the last eight bits "00000001"
        // give 1 in index 1, the leading "10" gives 2 in index 0, so the result is {2, 1}. An
        // empty string gives an empty array.
        byte[] bytes = new byte[(binaryStr.length() / 8 + (binaryStr.length() % 8 > 0 ? 1 : 0))];
        for (int i = bytes.length - 1; i >= 0; i--) {
            // The final, leftmost group is parsed as is even when shorter than 8 bits, e.g. "101"
            // becomes 5, and the loop stops there.
            if (binaryStr.length() <= 8) {
                bytes[i] = (byte) (Integer.valueOf(binaryStr, 2) & 0xFF);
                break;
            } else {
                int start = binaryStr.length() - 8;
                bytes[i] = (byte) (Integer.valueOf(binaryStr.substring(start, start + 8), 2) & 0xFF);
                binaryStr = binaryStr.substring(0, binaryStr.length() - 8);
            }
        }
        return bytes;
    }

    /** 设置 field 属性值 */
    private void setFieldValue(Field field, Object value) throws IllegalArgumentException, IllegalAccessException {
        try {
            // Typed setters are tried first because the parsed value is boxed. If the field's
            // declared type does not accept them, for example a Long field given setLong,
            // reflection throws and the catch falls back to field.set, which takes the boxed
            // object as is.
            if (value instanceof Boolean) {
                field.setBoolean(t, (Boolean) value);
            } else if (value instanceof Byte) {
                field.setByte(t, (Byte) value);
            } else if (value instanceof Character) {
                field.setChar(t, (Character) value);
            } else if (value instanceof Double) {
                field.setDouble(t, (Double) value);
            } else if (value instanceof Float) {
                field.setFloat(t, (Float) value);
            } else if (value instanceof Integer) {
                field.setInt(t, (Integer) value);
            } else if (value instanceof Long) {
                field.setLong(t, (Long) value);
            } else if (value instanceof Short) {
                field.setShort(t, (Short) value);
            } else if (value != null) {
                field.set(t, value);
            }
        } catch (Exception e) {
            field.set(t, value);
        }
    }

    /** 取值 */
    private Object parseValue(String binaryStr, int sign, Serialize serialize, Class<?> clazz) {

        // In bit mode the member's offset and size count bits within the bit string, not bytes, so
        // a 4-bit field at offset 4 reads the low half of the first byte.
        if (isBigEndian) {
            return parseValue_BigEndian(binaryStr, sign, serialize, clazz);
        } else {
            return parseValue_Little(binaryStr, sign, serialize, clazz);
        }
    }

    /** 取值 BigEndian */
    private Object parseValue_BigEndian(String binaryStr, int sign, Serialize serialize, Class<?> clazz) {

        Object value = null;
        // A sign of -1 in the class annotation defers to the member's own sign; any non-zero
        // result means signed, 0 means unsigned.
        int binary_offset = serialize.offset();
        int sign_ = sign == -1 ? serialize.sign() : sign;
        boolean isSign = sign_ == 0 ? false : true;

        int binary_len = serialize.size();
        double min = serialize.min();
        double max = serialize.max();
        double mul = serialize.coefficient();
        double add = serialize.increment();

        // Size -1 takes every bit from the offset to the end, e.g. 40 bits with offset 8 gives 32
        // bits. A slot running past the end makes substring throw StringIndexOutOfBoundsException,
        // which reaches the catch in decode.
        if (binary_len == -1) {
            binary_len = binaryStr.length() - binary_offset;
        }
        String valueStr = binaryStr.substring(binary_offset, binary_offset + binary_len);

        // Only a one-bit slot can match: "1" gives true, "0" gives false, any wider slot leaves
        // value null and the member untouched.
        if (Boolean.class.isAssignableFrom(clazz) || boolean.class.isAssignableFrom(clazz)) {
            if ("1".equals(valueStr)) {
                value = true;
            } else if ("0".equals(valueStr)) {
                value = false;
            }
        } else if (Byte.class.isAssignableFrom(clazz) || byte.class.isAssignableFrom(clazz)) {
            // parseInt reads the bits as a non-negative number and the cast keeps the low 8 bits,
            // so "11111111" becomes -1, which unsigned mode masks back to 255. Scaling is raw *
            // coefficient + increment, then clamped to [min, max] and cast to byte; raw 200,
            // coefficient 0.5, increment 10 gives 110.
            byte val = (byte) Integer.parseInt(valueStr, 2);
            double realVal = isSign ? val : val & 0xFF;
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (max);
            if (realVal < min) realVal = (min);
            value = (byte) realVal;
        } else if (Byte[].class.isAssignableFrom(clazz) || byte[].class.isAssignableFrom(clazz)) {
            value = binaryToByteArray(valueStr);
        } else if (Short.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)) {
            // Coefficient and increment are cast to short before use, so only their whole parts
            // apply, e.g. 2.5 acts as 2; the product is formed in int and then cast back to short
            // before clamping.
            byte[] val = binaryToByteArray(valueStr);
            short v = ByteArrayUtil.toShort(val);
            short realVal = (short) ((isSign ? v : NumberUtil.toShort(signChange(v, Short.class))) * (short) mul + (short) add);
            if (realVal > max) realVal = (short) (max);
            if (realVal < min) realVal = (short) (min);
            value = realVal;
        } else if (Integer.class.isAssignableFrom(clazz) || int.class.isAssignableFrom(clazz)) {
            // Same scaling as short, with coefficient and increment cast to int. signChange with
            // Integer.class masks with 0xFFFFFFFF, an int of all ones, so the value comes back as
            // read.
            byte[] val = binaryToByteArray(valueStr);
            int v = ByteArrayUtil.toInt(val);
            int realVal = (isSign ? v : NumberUtil.toInteger(signChange(v, Integer.class))) * (int) mul + (int) add;
            if (realVal > max) realVal = (int) (max);
            if (realVal < min) realVal = (int) (min);
            value = realVal;
        } else if (Long.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)) {
            // signChange with Long.class returns the value as read, so signed and unsigned give
            // the same long here; scaling uses the whole parts of coefficient and increment.
            byte[] val = binaryToByteArray(valueStr);
            long v = ByteArrayUtil.toLong(val);
            long realVal = (isSign ? v : NumberUtil.toLong(signChange(v, Long.class))) * (long) mul + (long) add;
            if (realVal > max) realVal = (long) (max);
            if (realVal < min) realVal = (long) (min);
            value = realVal;
        } else if (Float.class.isAssignableFrom(clazz) || float.class.isAssignableFrom(clazz)) {
            // The bit slot is regrouped into bytes and the byte count picks the reader, e.g. 12
            // bits give 2 bytes and the short branch. Unsigned mode masks to that width; for 8
            // bytes the mask keeps all 64 bits, so the long keeps its sign. More than 8 bytes
            // leaves v at 0.
            byte[] val = binaryToByteArray(valueStr);
            float v = 0;
            if (val.length == 0) {
                v = 0;
            } else if (val.length <= 1) {
                byte v_b = val[0];
                v = isSign ? v_b : v_b & 0xFF;
            } else if (val.length <= (Short.SIZE / Byte.SIZE)) {
                short v_s = ByteArrayUtil.toShort(val);
                v = isSign ? v_s : v_s & 0xFFFF;
            } else if (val.length <= (Integer.SIZE / Byte.SIZE)) {
                int v_i = ByteArrayUtil.toInt(val);
                v = isSign ? v_i : v_i & 0xFFFFFFFFL;
            } else if (val.length <= (Long.SIZE / Byte.SIZE)) {
                long v_l = ByteArrayUtil.toLong(val);
                v = isSign ? v_l : (v_l & 0xFFFFFFFFFFFFFFFFL);
            }

            float realVal = v;
            // Scaling runs in float, while the limits are compared as doubles and narrowed to
            // float only when clamping.
            realVal = realVal * ((float) mul) + ((float) add);
            if (realVal > max) realVal = (float) (max);
            if (realVal < min) realVal = (float) (min);
            value = realVal;
        } else if (Double.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz)) {
            // Same width buckets and unsigned masks as the float branch, but scaling and clamping
            // stay in double.
            byte[] val = binaryToByteArray(valueStr);
            double v = 0;
            if (val.length == 0) {
                v = 0;
            } else if (val.length <= 1) {
                byte v_b = val[0];
                v = isSign ? v_b : v_b & 0xFF;
            } else if (val.length <= (Short.SIZE / Byte.SIZE)) {
                short v_s = ByteArrayUtil.toShort(val);
                v = isSign ? v_s : v_s & 0xFFFF;
            } else if (val.length <= (Integer.SIZE / Byte.SIZE)) {
                int v_i = ByteArrayUtil.toInt(val);
                v = isSign ? v_i : v_i & 0xFFFFFFFFL;
            } else if (val.length <= (Long.SIZE / Byte.SIZE)) {
                long v_l = ByteArrayUtil.toLong(val);
                v = isSign ? v_l : (v_l & 0xFFFFFFFFFFFFFFFFL);
            }

            double realVal = v;
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (max);
            if (realVal < min) realVal = (min);
            value = realVal;
        } else if (Date.class.isAssignableFrom(clazz)) {
            // Slots of at most 4 bytes are taken as seconds since the epoch and multiplied by
            // 1000, e.g. a value of 60 gives 60000 ms, one minute after the epoch; longer slots
            // are read as milliseconds.
            byte[] val = binaryToByteArray(valueStr);
            if (val == null) return null;
            // 时间戳为1970seconds开始算
            long l;
            if (val.length <= (Integer.SIZE / Byte.SIZE)) {
                // 长度少于一定，为秒
                l = ByteArrayUtil.toLong(val) * 1000L;
            } else {
                // 为毫秒
                l = ByteArrayUtil.toLong(val);
            }
            value = new Date(l);
        } else if (String.class.isAssignableFrom(clazz)) {
            // Bit mode decodes text with the platform default charset, not the annotation's
            // charset; trim strips leading and trailing characters up to and including space,
            // which covers NUL padding.
            byte[] val = binaryToByteArray(valueStr);
            value = (new String(val)).trim();
        }
        return value;
    }

    /** 取值 Little */
    private Object parseValue_Little(String binaryStr, int sign, Serialize serialize, Class<?> clazz) {
        // Same slot, sign and scaling rules as big-endian bit mode; only the multi-byte readers
        // switch to the little-endian ByteArrayUtil variants, and the float and double branches
        // derive the unsigned value differently.
        Object value = null;
        int binary_offset = serialize.offset();
        int sign_ = sign == -1 ? serialize.sign() : sign;
        boolean isSign = sign_ == 0 ? false : true;

        int binary_len = serialize.size();
        double min = serialize.min();
        double max = serialize.max();
        double mul = serialize.coefficient();
        double add = serialize.increment();

        if (binary_len == -1) {
            binary_len = binaryStr.length() - binary_offset;
        }
        String valueStr = binaryStr.substring(binary_offset, binary_offset + binary_len);

        if (Boolean.class.isAssignableFrom(clazz) || boolean.class.isAssignableFrom(clazz)) {
            if ("1".equals(valueStr)) {
                value = true;
            } else if ("0".equals(valueStr)) {
                value = false;
            }
        } else if (Byte.class.isAssignableFrom(clazz) || byte.class.isAssignableFrom(clazz)) {
            byte val = (byte) Integer.parseInt(valueStr, 2);
            double realVal = isSign ? val : val & 0xFF;
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (max);
            if (realVal < min) realVal = (min);
            value = (byte) realVal;
        } else if (Byte[].class.isAssignableFrom(clazz) || byte[].class.isAssignableFrom(clazz)) {
            value = binaryToByteArray(valueStr);
        } else if (Short.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)) {
            // The slot's bytes are read little-endian; the short cast of coefficient and increment
            // and the int-then-short arithmetic follow the big-endian branch.
            byte[] val = binaryToByteArray(valueStr);
            short v = ByteArrayUtil.littleToShort(val);
            short realVal = (short) ((isSign ? v : NumberUtil.toShort(signChange(v, Short.class))) * (short) mul + (short) add);
            if (realVal > max) realVal = (short) (max);
            if (realVal < min) realVal = (short) (min);
            value = realVal;
        } else if (Integer.class.isAssignableFrom(clazz) || int.class.isAssignableFrom(clazz)) {
            byte[] val = binaryToByteArray(valueStr);
            int v = ByteArrayUtil.littleToInt(val);
            int realVal = (isSign ? v : NumberUtil.toInteger(signChange(v, Integer.class))) * (int) mul + (int) add;
            if (realVal > max) realVal = (int) (max);
            if (realVal < min) realVal = (int) (min);
            value = realVal;
        } else if (Long.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)) {
            byte[] val = binaryToByteArray(valueStr);
            long v = ByteArrayUtil.littleToLong(val);
            long realVal = (isSign ? v : NumberUtil.toLong(signChange(v, Long.class))) * (long) mul + (long) add;
            if (realVal > max) realVal = (long) (max);
            if (realVal < min) realVal = (long) (min);
            value = realVal;
        } else if (Float.class.isAssignableFrom(clazz) || float.class.isAssignableFrom(clazz)) {
            byte[] val = binaryToByteArray(valueStr);
            float v = 0;
            // 按长度截取的原始值，无符号时用于符号转换
            Number n = null;
            // n keeps the raw value at the width it was read with, so signChange can mask it to
            // that width. One byte 0xFF gives v = -1 and n = (byte) -1, which signChange turns
            // into 255L in unsigned mode; an empty slot gives n = 0.
            if (val.length == 0) {
                v = 0;
                n = (int) v;
            } else if (val.length <= 1) {
                v = val[0];
                n = (byte) v;
            } else if (val.length <= (Short.SIZE / Byte.SIZE)) {
                v = ByteArrayUtil.littleToShort(val);
                n = (short) v;
            } else if (val.length <= (Integer.SIZE / Byte.SIZE)) {
                v = ByteArrayUtil.littleToInt(val);
                n = (int) v;
            } else if (val.length <= (Long.SIZE / Byte.SIZE)) {
                v = ByteArrayUtil.littleToLong(val);
                n = (long) v;
            }

            // Signed mode uses v directly; unsigned mode takes the widened value from n, e.g. a
            // two-byte -2 becomes 65534 before scaling.
            float realVal = isSign ? v : NumberUtil.toLong(signChange(n, Long.class));
            realVal = realVal * ((float) mul) + ((float) add);
            if (realVal > max) realVal = (float) (max);
            if (realVal < min) realVal = (float) (min);
            value = realVal;
        } else if (Double.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz)) {
            byte[] val = binaryToByteArray(valueStr);
            double v = 0;
            // 按长度截取的原始值，无符号时用于符号转换
            Number n = null;
            if (val.length == 0) {
                v = 0;
                n = (int) v;
            } else if (val.length <= 1) {
                v = val[0];
                n = (byte) v;
            } else if (val.length <= (Short.SIZE / Byte.SIZE)) {
                v = ByteArrayUtil.littleToShort(val);
                n = (short) v;
            } else if (val.length <= (Integer.SIZE / Byte.SIZE)) {
                v = ByteArrayUtil.littleToInt(val);
                n = (int) v;
            } else if (val.length <= (Long.SIZE / Byte.SIZE)) {
                v = ByteArrayUtil.littleToLong(val);
                n = (long) v;
            }

            // Same derivation as the float branch above, with scaling and clamping in double.
            double realVal = isSign ? v : NumberUtil.toLong(signChange(n, Long.class));
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (max);
            if (realVal < min) realVal = (min);
            value = realVal;
        } else if (Date.class.isAssignableFrom(clazz)) {
            byte[] val = binaryToByteArray(valueStr);
            if (val == null) return null;
            // 时间戳为1970seconds开始算
            long l;
            // The same seconds-or-milliseconds split as big-endian, with the slot's bytes read
            // little-endian.
            if (val.length <= (Integer.SIZE / Byte.SIZE)) {
                // 长度少于一定，为秒
                l = ByteArrayUtil.littleToLong(val) * 1000L;
            } else {
                // 为毫秒
                l = ByteArrayUtil.littleToLong(val);
            }
            value = new Date(l);
        } else if (String.class.isAssignableFrom(clazz)) {
            // As in big-endian bit mode, text uses the platform default charset and trailing or
            // leading padding is trimmed.
            byte[] val = binaryToByteArray(valueStr);
            value = (new String(val)).trim();
        }
        return value;
    }

    /** 取值 */
    private Object parseValue(byte[] bytes, int sign, Serialize serialize, Class<?> clazz) {

        // In byte mode offset and size count whole bytes of the input array, and size -1 runs to
        // the end of the array.
        if (isBigEndian) {
            return parseValue_BigEndian(bytes, sign, serialize, clazz);
        } else {
            return parseValue_Little(bytes, sign, serialize, clazz);
        }
    }

    /** 取值 BigEndian */
    private Object parseValue_BigEndian(byte[] bytes, int sign, Serialize serialize, Class<?> clazz) {

        Object value = null;
        int binary_offset = serialize.offset();
        int sign_ = sign == -1 ? serialize.sign() : sign;
        boolean isSign = sign_ == 0 ? false : true;

        int binary_len = serialize.size();
        double min = serialize.min();
        double max = serialize.max();
        double mul = serialize.coefficient();
        double add = serialize.increment();

        // Returns null, leaving the member untouched, when the slot does not fit: with a 4-byte
        // input, offset 2 and size 4 needs 6 bytes, so 4 < 6 and nothing is read.
        if (bytes.length < binary_offset && binary_len == -1) return value;
        if (bytes.length < binary_offset + binary_len) return value;

        if (binary_len == -1) {
            binary_len = bytes.length - binary_offset;
        }

        // Byte mode has no boolean branch, so boolean members get null and keep their value. A
        // byte member reads only bytes[offset], whatever its size, then scales and clamps like bit
        // mode.
        if (Byte.class.isAssignableFrom(clazz) || byte.class.isAssignableFrom(clazz)) {
            double realVal = isSign ? bytes[binary_offset] : (bytes[binary_offset]) & 0xFF;
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (max);
            if (realVal < min) realVal = (min);
            value = (byte) realVal;
        } else if (Byte[].class.isAssignableFrom(clazz) || byte[].class.isAssignableFrom(clazz)) {
            // Copies exactly the slot into a new array, e.g. size -1 on a 10-byte input at offset
            // 4 gives 6 bytes.
            byte[] dest = new byte[binary_len];
            System.arraycopy(bytes, binary_offset, dest, 0, dest.length);
            value = dest;
        } else if (Short.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)) {
            // The util reads binary_len bytes from the offset; scaling uses the whole parts of
            // coefficient and increment, as in bit mode.
            short v = ByteArrayUtil.toShort(bytes, binary_offset, binary_len);
            short realVal = (short) ((isSign ? v : NumberUtil.toShort(signChange(v, Short.class))) * (short) mul + (short) add);
            if (realVal > max) realVal = (short) (max);
            if (realVal < min) realVal = (short) (min);
            value = realVal;
        } else if (Integer.class.isAssignableFrom(clazz) || int.class.isAssignableFrom(clazz)) {
            int v = ByteArrayUtil.toInt(bytes, binary_offset, binary_len);
            int realVal = (isSign ? v : NumberUtil.toInteger(signChange(v, Integer.class))) * (int) mul + (int) add;
            if (realVal > max) realVal = (int) (max);
            if (realVal < min) realVal = (int) (min);
            value = realVal;
        } else if (Long.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)) {
            long v = ByteArrayUtil.toLong(bytes, binary_offset, binary_len);
            long realVal = (isSign ? v : NumberUtil.toLong(signChange(v, Long.class))) * (long) mul + (long) add;
            if (realVal > max) realVal = (long) (max);
            if (realVal < min) realVal = (long) (min);
            value = realVal;
        } else if (Float.class.isAssignableFrom(clazz) || float.class.isAssignableFrom(clazz)) {
            // Width is chosen by the declared size, not by a regrouped array. Unsigned mode sends
            // the boxed value through signChange to Long, which masks to the read width, e.g.
            // Short -2 becomes 65534; sizes above 8 leave v at 0.
            float v = 0;
            if (binary_len == 0) {
                v = 0;
            } else if (binary_len <= 1) {
                Byte v_b = bytes[binary_offset];
                v = isSign ? NumberUtil.toByte(v_b) : NumberUtil.toLong(signChange(v_b, Long.class));
            } else if (binary_len <= (Short.SIZE / Byte.SIZE)) {
                Short v_s = ByteArrayUtil.toShort(bytes, binary_offset, binary_len);
                v = isSign ? NumberUtil.toShort(v_s) : NumberUtil.toLong(signChange(v_s, Long.class));
            } else if (binary_len <= (Integer.SIZE / Byte.SIZE)) {
                Integer v_i = ByteArrayUtil.toInt(bytes, binary_offset, binary_len);
                v = isSign ? NumberUtil.toInteger(v_i) : NumberUtil.toLong(signChange(v_i, Long.class));
            } else if (binary_len <= (Long.SIZE / Byte.SIZE)) {
                Long v_l = ByteArrayUtil.toLong(bytes, binary_offset, binary_len);
                v = isSign ? NumberUtil.toLong(v_l) : NumberUtil.toLong(signChange(v_l, Long.class));
            }

            float realVal = v;
            realVal = realVal * ((float) mul) + ((float) add);
            if (realVal > max) realVal = (float) (max);
            if (realVal < min) realVal = (float) (min);
            value = realVal;
        } else if (Double.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz)) {
            // Same width buckets and unsigned conversion as the float branch, computed in double;
            // the clamp bounds pass through a float cast.
            double v = 0;
            if (binary_len == 0) {
                v = (0);
            } else if (binary_len <= 1) {
                Byte v_b = bytes[binary_offset];
                v = isSign ? NumberUtil.toByte(v_b) : NumberUtil.toLong(signChange(v_b, Long.class));
            } else if (binary_len <= (Short.SIZE / Byte.SIZE)) {
                Short v_s = ByteArrayUtil.toShort(bytes, binary_offset, binary_len);
                v = isSign ? NumberUtil.toShort(v_s) : NumberUtil.toLong(signChange(v_s, Long.class));
            } else if (binary_len <= (Integer.SIZE / Byte.SIZE)) {
                Integer v_i = ByteArrayUtil.toInt(bytes, binary_offset, binary_len);
                v = isSign ? NumberUtil.toInteger(v_i) : NumberUtil.toLong(signChange(v_i, Long.class));
            } else if (binary_len <= (Long.SIZE / Byte.SIZE)) {
                Long v_l = ByteArrayUtil.toLong(bytes, binary_offset, binary_len);
                v = isSign ? NumberUtil.toLong(v_l) : NumberUtil.toLong(signChange(v_l, Long.class));
            }

            double realVal = v;
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (float) (max);
            if (realVal < min) realVal = (float) (min);
            value = realVal;
        } else if (Date.class.isAssignableFrom(clazz)) {
            long dateL;
            // Sizes up to 4 bytes are seconds since the epoch and scaled by 1000; larger sizes are
            // taken as milliseconds.
            if (binary_len <= (Integer.SIZE / Byte.SIZE)) {
                // 长度少于一定，为秒
                dateL = ByteArrayUtil.toLong(bytes, binary_offset, binary_len) * 1000L;
            } else {
                // 为毫秒
                dateL = ByteArrayUtil.toLong(bytes, binary_offset, binary_len);
            }
            value = new Date(dateL);
        } else if (String.class.isAssignableFrom(clazz)) {
            // Text uses the member annotation's charset; an unknown charset name makes
            // Charset.forName throw, which reaches the catch in decode and is logged.
            value = (new String(bytes, binary_offset, binary_len, Charset.forName(serialize.charset()))).trim();
        }
        return value;
    }

    /** 取值 Little */
    private Object parseValue_Little(byte[] bytes, int sign, Serialize serialize, Class<?> clazz) {

        // Byte-mode little-endian reading: same slot rules as the big-endian method, with
        // multi-byte numbers assembled low byte first.
        Object value = null;
        int binary_offset = serialize.offset();
        int sign_ = sign == -1 ? serialize.sign() : sign;
        boolean isSign = sign_ == 0 ? false : true;

        int binary_len = serialize.size();
        double min = serialize.min();
        double max = serialize.max();
        double mul = serialize.coefficient();
        double add = serialize.increment();

        // Returns null, leaving the member untouched, when offset plus size runs past the input,
        // e.g. length 4, offset 2, size 4.
        if (bytes.length < (binary_offset + binary_len)) {
            return value;
        }

        if (binary_len == -1) {
            binary_len = bytes.length - binary_offset;
        }

        if (Byte.class.isAssignableFrom(clazz) || byte.class.isAssignableFrom(clazz)) {
            double realVal = isSign ? bytes[binary_offset] : (bytes[binary_offset]) & 0xFF;
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (max);
            if (realVal < min) realVal = (min);
            value = (byte) realVal;
        } else if (Byte[].class.isAssignableFrom(clazz) || byte[].class.isAssignableFrom(clazz)) {
            byte[] dest = new byte[binary_len];
            System.arraycopy(bytes, binary_offset, dest, 0, dest.length);
            value = dest;
        } else if (Short.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)) {
            // Read little-endian from the slot; scaling and unsigned handling match the big-endian
            // byte-mode branch.
            short v = ByteArrayUtil.littleToShort(bytes, binary_offset, binary_len);
            short realVal = (short) ((isSign ? v : NumberUtil.toShort(signChange(v, Short.class))) * (short) mul + (short) add);
            if (realVal > max) realVal = (short) (max);
            if (realVal < min) realVal = (short) (min);
            value = realVal;
        } else if (Integer.class.isAssignableFrom(clazz) || int.class.isAssignableFrom(clazz)) {
            int v = ByteArrayUtil.littleToInt(bytes, binary_offset, binary_len);
            int realVal = (isSign ? v : NumberUtil.toInteger(signChange(v, Integer.class))) * (int) mul + (int) add;
            if (realVal > max) realVal = (int) (max);
            if (realVal < min) realVal = (int) (min);
            value = realVal;
        } else if (Long.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)) {
            long v = ByteArrayUtil.littleToLong(bytes, binary_offset, binary_len);
            long realVal = (isSign ? v : NumberUtil.toLong(signChange(v, Long.class))) * (long) mul + (long) add;
            if (realVal > max) realVal = (long) (max);
            if (realVal < min) realVal = (long) (min);
            value = realVal;
        } else if (Float.class.isAssignableFrom(clazz) || float.class.isAssignableFrom(clazz)) {
            // Unlike big-endian byte mode, the unsigned value is made by masking the primitive to
            // its read width, e.g. one byte 0xFF gives 255; at 8 bytes the mask keeps all bits.
            float v = 0;
            if (binary_len == 0) {
                v = 0;
            } else if (binary_len <= 1) {
                byte v_b = bytes[binary_offset];
                v = isSign ? v_b : v_b & 0xFF;
            } else if (binary_len <= (Short.SIZE / Byte.SIZE)) {
                short v_s = ByteArrayUtil.littleToShort(bytes, binary_offset, binary_len);
                v = isSign ? v_s : v_s & 0xFFFF;
            } else if (binary_len <= (Integer.SIZE / Byte.SIZE)) {
                int v_i = ByteArrayUtil.littleToInt(bytes, binary_offset, binary_len);
                v = isSign ? v_i : v_i & 0xFFFFFFFFL;
            } else if (binary_len <= (Long.SIZE / Byte.SIZE)) {
                long v_l = ByteArrayUtil.littleToLong(bytes, binary_offset, binary_len);
                v = isSign ? v_l : (v_l & 0xFFFFFFFFFFFFFFFFL);
            }

            float realVal = v;
            realVal = realVal * ((float) mul) + ((float) add);
            if (realVal > max) realVal = (float) (max);
            if (realVal < min) realVal = (float) (min);
            value = realVal;
        } else if (Double.class.isAssignableFrom(clazz) || double.class.isAssignableFrom(clazz)) {
            // Same width selection and masks as the float branch, with scaling and clamping in
            // double.
            double v = 0;
            if (binary_len == 0) {
                v = 0;
            } else if (binary_len <= 1) {
                byte v_b = bytes[binary_offset];
                v = isSign ? v_b : v_b & 0xFF;
            } else if (binary_len <= (Short.SIZE / Byte.SIZE)) {
                short v_s = ByteArrayUtil.littleToShort(bytes, binary_offset, binary_len);
                v = isSign ? v_s : v_s & 0xFFFF;
            } else if (binary_len <= (Integer.SIZE / Byte.SIZE)) {
                int v_i = ByteArrayUtil.littleToInt(bytes, binary_offset, binary_len);
                v = isSign ? v_i : v_i & 0xFFFFFFFFL;
            } else if (binary_len <= (Long.SIZE / Byte.SIZE)) {
                long v_l = ByteArrayUtil.littleToLong(bytes, binary_offset, binary_len);
                v = isSign ? v_l : (v_l & 0xFFFFFFFFFFFFFFFFL);
            }

            double realVal = v;
            realVal = realVal * mul + add;
            if (realVal > max) realVal = (max);
            if (realVal < min) realVal = (min);
            value = realVal;
        } else if (Date.class.isAssignableFrom(clazz)) {
            long dateL;
            // Up to 4 bytes is read as seconds and multiplied by 1000, longer slots as
            // milliseconds, both little-endian.
            if (binary_len <= (Integer.SIZE / Byte.SIZE)) {
                // 长度少于一定，为秒
                dateL = ByteArrayUtil.littleToLong(bytes, binary_offset, binary_len) * 1000L;
            } else {
                // 为毫秒
                dateL = ByteArrayUtil.littleToLong(bytes, binary_offset, binary_len);
            }
            value = new Date(dateL);
        } else if (String.class.isAssignableFrom(clazz)) {
            // Here the text is decoded with the annotation's charset, as in big-endian mode. trim
            // removes space or NUL padding.
            value = (new String(bytes, binary_offset, binary_len, Charset.forName(serialize.charset()))).trim();
        }
        return value;
    }


    /** 符号转换 */
    private Object signChange(Object obj, Class<?> clazz) {
        // Masks a boxed integer to the width it was read with and returns it boxed as the target
        // class. Byte masks with 0xFF and Short with 0xFFFF, so (byte) -1 to Long gives 255;
        // Integer to Long masks with 0xFFFFFFFFL, so -1 gives 4294967295. Integer to Integer and
        // Long to Long come back as given; narrower targets are cast after masking, and other
        // inputs or targets are returned unchanged.
        if (obj instanceof Byte) {
            if (Byte.class.isAssignableFrom(clazz)) {
                obj = (byte) (NumberUtil.toByte(obj) & 0xFF);
            } else if (Short.class.isAssignableFrom(clazz)) {
                obj = (short) (NumberUtil.toByte(obj) & 0xFF);
            } else if (Integer.class.isAssignableFrom(clazz)) {
                obj = (int) (NumberUtil.toByte(obj) & 0xFF);
            } else if (Long.class.isAssignableFrom(clazz)) {
                obj = (long) (NumberUtil.toByte(obj) & 0xFF);
            }
        } else if (obj instanceof Short) {
            if (Byte.class.isAssignableFrom(clazz)) {
                obj = (byte) (NumberUtil.toShort(obj) & 0xFFFF);
            } else if (Short.class.isAssignableFrom(clazz)) {
                obj = (short) (NumberUtil.toShort(obj) & 0xFFFF);
            } else if (Integer.class.isAssignableFrom(clazz)) {
                obj = (int) (NumberUtil.toShort(obj) & 0xFFFF);
            } else if (Long.class.isAssignableFrom(clazz)) {
                obj = (long) (NumberUtil.toShort(obj) & 0xFFFF);
            }
        } else if (obj instanceof Integer) {
            if (Byte.class.isAssignableFrom(clazz)) {
                obj = (byte) (NumberUtil.toInteger(obj) & 0xFFFFFF);
            } else if (Short.class.isAssignableFrom(clazz)) {
                obj = (short) (NumberUtil.toInteger(obj) & 0xFFFFFF);
            } else if (Integer.class.isAssignableFrom(clazz)) {
                obj = (int) (NumberUtil.toInteger(obj) & 0xFFFFFFFF);
            } else if (Long.class.isAssignableFrom(clazz)) {
                obj = (long) (NumberUtil.toInteger(obj) & 0xFFFFFFFFL);
            }
        } else if (obj instanceof Long) {
            if (Byte.class.isAssignableFrom(clazz)) {
                obj = (byte) ((NumberUtil.toLong(obj) & 0xFFFFFFL));
            } else if (Short.class.isAssignableFrom(clazz)) {
                obj = (short) ((NumberUtil.toLong(obj) & 0xFFFFFFL));
            } else if (Integer.class.isAssignableFrom(clazz)) {
                obj = (int) ((NumberUtil.toLong(obj) & 0xFFFFFFL));
            } else if (Long.class.isAssignableFrom(clazz)) {
                obj = (long) (NumberUtil.toLong(obj));
            }
        }
        return obj;
    }




    /** 第二版转换 byte */
    public byte[] encode_2(T obj) {
        // A null object gives null, and so does a class without Serialize, since bytes is only
        // assigned inside that branch.
        byte[] bytes = null;
        if (obj == null) return bytes;
        this.t = obj;
        this.bytes_len = 0;
        Class<?> clazz = t.getClass();
        if (clazz.isAnnotationPresent(Serialize.class)) {
            Serialize annonation = clazz.getAnnotation(Serialize.class);
            this.isBigEndian = annonation.isBigEndian();
            // A working buffer is sized from lenSize: 0 gives Short.MAX_VALUE (32767) bytes,
            // lenSize 2 gives 256^2 = 65536; every slot must fit inside it.
            if(annonation.lenSize() == 0){
                // 分配默认内存
                this.bytes = new byte[Short.MAX_VALUE];
            }else{
                this.bytes = new byte[(int)Math.pow(256,annonation.lenSize())];
            }
            // 取出属性，这里要考虑继承的情况
            Field[] files;
            if (containSuper) {
                files = clazz.getFields();
            } else {
                files = clazz.getDeclaredFields();
            }
            // 循环处理每一个Field
            for (Field f : files) {
                if (f.isAnnotationPresent(Serialize.class)) {
                    fillBytes(f);
                }
            }
            Method[] methods = clazz.getMethods();
            Method[] ms;
            // Getters are chosen with the same containSuper rule as fields; only getters carrying
            // Serialize are written.
            if (containSuper) {
                ms = clazz.getMethods();
            } else {
                ms = clazz.getDeclaredMethods();
            }
            // 循环处理每一个method
            for (Method m : ms) {
                if (isGetter(m)) {
                    // 取得属性
                    if (m.isAnnotationPresent(Serialize.class)) {
                        fillBytes(m);
                    }
                }
            }
            // Without a length segment the result is the first bytes_len bytes, the furthest end
            // any member reached.
            if(annonation.lenSize() <= 0){
                bytes = new byte[bytes_len];
                System.arraycopy(this.bytes,0,bytes,0,bytes_len);
            }else{
                // 开始生产结构长度段
                int lenOffset;
                // A negative lenOffset appends the length segment after the members, and bytes_len
                // grows first so the length counts itself: members ending at 10 with lenSize 2 put
                // the segment at 10 and write 12 there. A non-negative lenOffset writes into the
                // members' range and does not extend bytes_len.
                if(annonation.lenOffset() < 0) {
                    lenOffset = bytes_len;
                    bytes_len += annonation.lenSize();
                }else{
                    lenOffset = annonation.lenOffset();
                }
                byte[] data_2 = new byte[bytes_len];
                // Big-endian keeps the last lenSize bytes of the encoded length, little-endian the
                // first lenSize, so either way the low-order bytes are kept.
                if (this.isBigEndian) {
                    byte[] lenBytes = ByteArrayUtil.toBytes(bytes_len);
                    System.arraycopy(lenBytes, lenBytes.length-annonation.lenSize(), this.bytes,lenOffset , annonation.lenSize());
                } else {
                    System.arraycopy(ByteArrayUtil.toLittleBytes(bytes_len),0, this.bytes,lenOffset , annonation.lenSize());
                }
                bytes = new byte[bytes_len];
                System.arraycopy(this.bytes,0,bytes,0,bytes_len);
            }
        }
        return bytes;
    }

    /** 取值 */
    private Object getFieldValue(Field field) throws IllegalAccessException,IllegalArgumentException {
        // void types give null, which fillBytes treats as an empty member.
        Object value = null;
        Class<?> vClass = field.getType();
        if (Void.class.isAssignableFrom(vClass) || void.class.isAssignableFrom(vClass)){
            return value;
        }
        // Typed getters are tried by declared type; boxed fields such as Integer make getInt throw
        // IllegalArgumentException, so the catch retries with field.get. If that retry also fails
        // the original exception is thrown. Boolean, char, String and other types go straight to
        // field.get.
        try {
            // 尝试直接取得字段
            if (Byte.class.isAssignableFrom(vClass) || byte.class.isAssignableFrom(vClass)) {
                value = field.getByte(t);
            } else if (Short.class.isAssignableFrom(vClass) || short.class.isAssignableFrom(vClass)) {
                value = field.getShort(t);
            } else if (Integer.class.isAssignableFrom(vClass) || int.class.isAssignableFrom(vClass)) {
                value = field.getInt(t);
            } else if (Long.class.isAssignableFrom(vClass) || long.class.isAssignableFrom(vClass)) {
                value = field.getLong(t);
            } else if (Float.class.isAssignableFrom(vClass) || float.class.isAssignableFrom(vClass)) {
                value = field.getFloat(t);
            } else if (Double.class.isAssignableFrom(vClass) || double.class.isAssignableFrom(vClass)) {
                value = field.getDouble(t);
            } else {
                value = field.get(t);
            }
        } catch (IllegalArgumentException e) {
            try{
                value = field.get(t);
            } catch (Throwable e1 ) {
                throw e;
            }
        } catch (IllegalAccessException e) {
            throw e;
        }
        return value;
    }


    /** 将值转换成byte[] */
    private byte[] toBytes(Object value, Serialize serialize) throws UnsupportedEncodingException {
        byte[] fillBytes = null;
        if (value instanceof Byte) {
            // Encoding reverses the decode scaling as (value - increment) / coefficient. For an
            // int with value 100, increment 10 and coefficient 2 the result is 45. Integer types
            // divide by the whole part of the coefficient; short and int use the coefficient
            // itself when that part is zero.
            byte v = (byte) ((NumberUtil.toByte(value) - (byte) serialize.increment()) / (byte) serialize.coefficient());
            fillBytes = new byte[] { v };
        } else if (value instanceof Byte[]) {
            // Boxed bytes are copied one by one into a new primitive array; unlike numbers, arrays
            // are written without scaling.
            Byte[] boxed = (Byte[]) value;
            fillBytes = new byte[boxed.length];
            for (int i = 0; i < boxed.length; i++) {
                fillBytes[i] = boxed[i];
            }
        } else if (value instanceof byte[]) {
            // The array is used as is without copying and without scaling.
            fillBytes = (byte[]) value;
        } else if (value instanceof Short) {
            // The short is widened to long before encoding, so fillBytes later picks the bytes
            // that fit the slot from the full long encoding.
            short v = (short) ((NumberUtil.toShort(value) - (short) serialize.increment()) / ((short) serialize.coefficient() != 0 ? (short) serialize.coefficient() : serialize.coefficient()));
            if(isBigEndian){
                fillBytes = ByteArrayUtil.toBytes((long) v);
            }else{
                fillBytes = ByteArrayUtil.toLittleBytes((long) v);
            }
        } else if (value instanceof Integer) {
            // Increment is subtracted first and the difference is then divided, which undoes
            // decode's raw * coefficient + increment.
            int v = (int) (NumberUtil.toInteger(value) - (int) serialize.increment());
            v = (int) (v / ((int) serialize.coefficient() != 0 ? (int) serialize.coefficient() : serialize.coefficient()));
            if(isBigEndian){
                fillBytes = ByteArrayUtil.toBytes((long) v);
            }else{
                fillBytes = ByteArrayUtil.toLittleBytes((long) v);
            }
        } else if (value instanceof Long) {
            // Long uses the whole parts of increment and coefficient only.
            long v = (long) (NumberUtil.toLong(value) - (long) serialize.increment());
            v = (long) (v / (long) serialize.coefficient());
            if(isBigEndian){
                fillBytes = ByteArrayUtil.toBytes(v);
            }else{
                fillBytes = ByteArrayUtil.toLittleBytes(v);
            }
        } else if (value instanceof Float) {
            // The scaled value is truncated toward zero when cast to long, so 12.7 with
            // coefficient 1 and increment 0 is written as 12, and 12.5 with coefficient 0.5 as 25.
            double v = NumberUtil.toFloat(value) - serialize.increment();
            v = (v / serialize.coefficient());
            if(isBigEndian){
                fillBytes = ByteArrayUtil.toBytes((long) v);
            }else{
                fillBytes = ByteArrayUtil.toLittleBytes((long) v);
            }
        } else if (value instanceof Double) {
            double v = (double) (NumberUtil.toDouble(value) - (double) serialize.increment());
            v = (v / serialize.coefficient());
            if(isBigEndian){
                fillBytes = ByteArrayUtil.toBytes((long) v);
            }else{
                fillBytes = ByteArrayUtil.toLittleBytes((long)v);
            }
        }else if (value instanceof String) {
            // Text is always encoded as UTF-8, while decode uses the annotation's charset, so a
            // round trip only matches when that charset agrees.
            fillBytes = ((String) value).getBytes("utf8");
        } else if (value instanceof Date) {
            // 时间戳为1970seconds开始算
            int data = DateUtil.toUnixTimestamp((Date) value);
            // The int timestamp is widened to long; a 4-byte slot then receives the four low-order
            // bytes, which decode reads back as seconds.
            if(isBigEndian){
                fillBytes = ByteArrayUtil.toBytes((long) data);
            }else{
                fillBytes = ByteArrayUtil.toLittleBytes((long) data);
            }
        }
        return fillBytes;
    }

    /** 从Method中取值并填充字节流（GetMethod方法专用） */
    private void fillBytes(Method method) {
        // Mirrors the field version with a getter as the source, except that big-endian values are
        // not right-aligned inside a larger slot and bytes_len grows only by the bytes written.
        int writeLen;
        byte[] fillBytes;
        try {
            Serialize serialize = method.getAnnotation(Serialize.class);
            Object value = method.invoke(t);
            if (value == null) {
                // A null result with a positive size writes that many zero bytes, so the slot is
                // cleared; a null with size -1 or 0 writes nothing.
                if(serialize.size() > 0){
                    fillBytes = new byte[serialize.size()];    // 剩余补充 00
                }else{
                    return;
                }
            }else{
                fillBytes = toBytes(value, serialize);
            }
            // toBytes gives null for types it has no branch for, such as Boolean, so those members
            // are skipped with a debug log.
            if (fillBytes == null){
                if (log != null) log.d(method.getName() + " is empty.");
                return;
            }
            // 长度为-1时填充长度用原始长度，否则以serialize.size()为准
            if (serialize.size() == -1) {
                writeLen = fillBytes.length;
            } else {
                writeLen = serialize.size();
            }
            // The write length is the declared size capped at the encoded length. Big-endian
            // copies the last writeLen bytes, the low-order end: an 8-byte long in a 2-byte slot
            // writes bytes 6 and 7 at the offset. Little-endian copies the first writeLen bytes.
            if (fillBytes.length < writeLen) {
                writeLen = fillBytes.length;
            }
            // 开始填充
            if (isBigEndian) {
                // 取后部分字节，模拟大端模式
                System.arraycopy(fillBytes, fillBytes.length - writeLen, bytes, serialize.offset(), writeLen);
            } else {
                // 取前部分字节，模拟小端模式
                System.arraycopy(fillBytes, 0, bytes, serialize.offset(), writeLen);
            }
            // bytes_len only grows, so it ends at the furthest byte any member wrote.
            if (bytes_len < (serialize.offset() + writeLen)) {
                bytes_len = serialize.offset() + writeLen;
            }
        } catch (UnsupportedEncodingException e) {
            if (log != null) log.e(e);
        } catch (IllegalAccessException e1) {
            if (log != null) log.e(e1);
        } catch (IllegalArgumentException e1) {
            if (log != null) log.e(e1);
        } catch (InvocationTargetException e1) {
            if (log != null) log.e(e1);
        }
    }

    /** 从Field中取值并填充字节流（Field方法专用） */
    private void fillBytes(Field field){
        byte[] fillBytes;
        int writeLen;
        int storeIndex = 0;
        // Unlike the getter version, reading the field happens in getFieldValue, which already
        // falls back to field.get for boxed types.
        Serialize serialize = field.getAnnotation(Serialize.class);
        try {
            Object value = getFieldValue(field);
            if (value == null) {
                // A null field with a positive size writes a zero-filled slot; with size -1 or 0
                // it writes nothing and does not move bytes_len.
                if(serialize.size() > 0){
                    fillBytes = new byte[serialize.size()];    // 剩余补充 00
                }else{
                    return;
                }
            }else{
                fillBytes = toBytes(value, serialize);
            }
            if (fillBytes == null){
                if (log != null) log.d(field.getName() + " is empty.");
                return;
            }
            // 长度为-1时填充长度用原始长度，否则以serialize.size()为准
            writeLen = serialize.size();
            // Size -1 writes the whole encoding, whatever its length.
            if (writeLen == -1) {
                writeLen = fillBytes.length;
            }
            // 当实际长度小于标注长度时，以实际长度填充
            if(fillBytes.length < writeLen){
                // A shorter encoding caps the write, e.g. a 2-byte string in a 4-byte slot writes
                // 2 bytes.
                writeLen = fillBytes.length;
            }
            // 开始填充
            storeIndex = serialize.offset();
            // Big-endian right-aligns a short value in its slot: "ab" with offset 10 and size 4
            // gives writeLen 2 and storeIndex 12, so bytes 12 and 13 receive it and 10 and 11 keep
            // their buffer content, zero in a fresh buffer.
            if (isBigEndian) {
                if(serialize.size() == -1){
                    storeIndex = serialize.offset();                    // 用原始长度
                }else{
                    storeIndex += serialize.size() - writeLen;         // 字段在尾部时
                }
                // 取后部分字节，模拟大端模式
                System.arraycopy(fillBytes, fillBytes.length - writeLen, bytes, storeIndex, writeLen);
            } else {
                // 取前部分字节，模拟小端模式
                storeIndex = serialize.offset();
                // Little-endian left-aligns at the offset, so unused tail bytes of the slot keep
                // their buffer content.
                System.arraycopy(fillBytes, 0, bytes, storeIndex, writeLen);
            }
            // bytes_len is advanced by the declared size, not the bytes written, so a short value
            // still reserves its whole slot in the output.
            writeLen = serialize.size();
            if (writeLen == -1) {
                writeLen = fillBytes.length;
            }
            if (bytes_len < (serialize.offset() + writeLen)) {
                bytes_len = serialize.offset() + writeLen;
            }
        } catch (IllegalArgumentException e1) {
            if (log != null) log.e(e1);
        } catch (IllegalAccessException e1) {
            if (log != null) log.e(e1);
        } catch (UnsupportedEncodingException e) {
            if (log != null) log.e(e);
        }
    }

    /** 判断是否是 'get' 方法 */
    private static boolean isGetter(Method method) {
        // Any zero-argument method starting with "get" and returning a value qualifies, including
        // getClass; only those carrying Serialize are written.
        if (!method.getName().startsWith("get")) return false;
        if (method.getParameterTypes().length != 0) return false;
        if (void.class.equals(method.getReturnType())) return false;
        return true;
    }

    /** 判断是否是 'set' 方法 */
    private static boolean isSetter(Method method) {
        // The return type is not checked, so builder-style setters returning this are accepted as
        // long as they take one argument.
        if (!method.getName().startsWith("set")) return false;
        if (method.getParameterTypes().length != 1) return false;
        return true;
    }
}
