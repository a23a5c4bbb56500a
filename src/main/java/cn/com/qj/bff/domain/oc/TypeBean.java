/*
 * Lombok bean holding the blance and pmode strings that getOcSetting returns.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Data;

@Data
public class TypeBean {
    private String blance;
    private String pmode;
}
