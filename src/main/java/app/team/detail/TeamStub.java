/*
 * An empty final class in the team detail package with no members.
 */
package app.team.detail;


public final class TeamStub {
}
