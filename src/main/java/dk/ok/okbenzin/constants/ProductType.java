/*
 * Int codes for fuel products, numbered from 1.
 */
package dk.ok.okbenzin.constants;

public class ProductType {
		public static final int GAS_92 = 1;
        public static final int GAS_95 = 2;
        public static final int DIESEL = 3;
}
