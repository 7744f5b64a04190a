/*
 * Has the same JSON shape and accessors as Coupon, inherited unchanged, under a separate type
 * name.
 */
package com.fenroro.aeon.network.data;

public class Voucher extends Coupon {

}
