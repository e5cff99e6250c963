/*
 * Creates Advisor instances; no implementation of it appears here.
 */
package norterex;

interface AdvisorFactory {
    Advisor createAdvisor();
}
