package com.pelvonix.common.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字节流序列化标注：类上给出字节序、单位(byte/bit)、长度段位置与长度；成员上给出偏移、长度及换算。
 * 实际值 = 原始值 * coefficient + increment，并限制在 [min, max]。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface Serialize {
    /** 偏移（按 unit 计） */
    int offset() default 0;
    /** 长度，-1 为到末尾 */
    int size() default -1;
    /** byte 或 bit */
    String unit() default "byte";
    /** 长度段字节数，0 为无长度段 */
    int lenSize() default 0;
    /** 长度段位置，负数为追加在数据之后 */
    int lenOffset() default 0;
    double coefficient() default 1;
    double increment() default 0;
    /** 类上：-1 由成员决定；成员上：0 无符号，其它有符号 */
    int sign() default -1;
    double min() default -Double.MAX_VALUE;
    double max() default Double.MAX_VALUE;
    boolean isBigEndian() default true;
    String charset() default "UTF-8";
}
