/*
 * Empty base type with no fields or methods, which ResultHolder extends.
 */
package tsm.mini.service.holder;

public class BaseHolder {
}
