package app.pay.sdk.core.net.param;

/**
 * Parameters of the Adapay status query; PaymentPoller sends every non-null field as a query
 * parameter.
 */
public class QueryParams {
}
