package mobile.wonders.wdyun.dao;

/**
 * Marks the local data access objects of the Octopus SDK.
 */
public interface MobileDaoConstants {
}
