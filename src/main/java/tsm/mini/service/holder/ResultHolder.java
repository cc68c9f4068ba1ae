/*
 * Empty subclass of BaseHolder that adds no fields or methods.
 */
package tsm.mini.service.holder;

public class ResultHolder extends BaseHolder {
}
