/*
 * Adds no members to PteBalancelistDomain; it is the type that reads return.
 */
package cn.com.qj.bff.domain.pte;

public class PteBalancelistReDomain extends PteBalancelistDomain {
}
