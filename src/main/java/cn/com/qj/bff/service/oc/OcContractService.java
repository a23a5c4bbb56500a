/*
 * An interface that declares no methods, so implementing it adds no behaviour.
 */
package cn.com.qj.bff.service.oc;

public interface OcContractService {
}
