/*
 * Builds ReceiptListPageComponent objects from two held sources: the receipt list component and a
 * PromiseMapper passed as the error message mapper. create keeps both holders, and get reads them
 * in that order and hands the values to newInstance.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentInterface;

import app.errors.PromiseMapper;

public final class ReceiptListPageComponent_Factory implements e_2<ReceiptListPageComponent> {
  private final e_2<ReceiptListComponentInterface> receiptComponentProvider;

  private final e_2<PromiseMapper> errorMessageMapperProvider;

  private ReceiptListPageComponent_Factory(
      e_2<ReceiptListComponentInterface> receiptComponentProvider,
      e_2<PromiseMapper> errorMessageMapperProvider) {
    this.receiptComponentProvider = receiptComponentProvider;
    this.errorMessageMapperProvider = errorMessageMapperProvider;
  }

  @Override
  public ReceiptListPageComponent get() {
    // A new page component is built on each call; whether the two dependencies are shared between
    // calls is up to their holders.
    return newInstance(receiptComponentProvider.get(), errorMessageMapperProvider.get());
  }

  public static ReceiptListPageComponent_Factory create(
      e_2<ReceiptListComponentInterface> receiptComponentProvider,
      e_2<PromiseMapper> errorMessageMapperProvider) {
    return new ReceiptListPageComponent_Factory(receiptComponentProvider, errorMessageMapperProvider);
  }

  /**
   * Bypasses the holders for callers that already have both values.
   */
  public static ReceiptListPageComponent newInstance(ReceiptListComponentInterface receiptComponent,
      PromiseMapper errorMessageMapper) {
    return new ReceiptListPageComponent(receiptComponent, errorMessageMapper);
  }
}
