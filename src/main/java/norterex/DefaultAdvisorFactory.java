/*
 * Implements AdvisorFactory by returning a new DefaultAdvisor on every createAdvisor call.
 */
package norterex;

final class DefaultAdvisorFactory
	implements AdvisorFactory
{
	@Override
	public Advisor createAdvisor()
	{
		return new DefaultAdvisor();
	}
}
