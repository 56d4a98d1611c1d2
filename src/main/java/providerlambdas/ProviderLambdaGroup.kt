package providerlambdas

/**
 * The shrinker's merged class of the view-model graph's provider lambdas: [kind] names the lambda
 * it stands for (the graph builds kind 26).
 */
class ProviderLambdaGroup(val kind: Int)
